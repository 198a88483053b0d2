package com.quavotix.eengineering.free.motor;

public class MotorCalculations {

	// Pi = 1.73xUxIxcosfxn
	// cosf = Pi / (1.73xUxIxn)
	// cosf = Po / Pi
	// Pi = Po / n
	// n = Po / Pi
	
	public static double inputPower(double op, double n)
			throws MotorException {

		// A zero efficiency returns 0 instead of throwing.
		if(n != 0){
			// Values above 1 are read as percent: 85 becomes 0.85, while 150 becomes 1.5 and is
			// rejected.
			if (n > 1)
				n = n / 100;
	
			if (n > 1)
				throw new MotorException("n > 1",
						"Electromotor", 2);
			return op / n;
		}else{
			return 0;
		}
	}

	public static double threePhaseCurrent(double pi, double u, double n,
			double cosf) throws MotorException {

		if (cosf > 1)
			cosf = cosf / 100;

		if (n > 1)
			n = n / 100;

		if (cosf > 1)
			throw new MotorException("cosf > 1",
					"Electromotor", 1);
		if (n > 1)
			throw new MotorException("n > 1",
					"Electromotor", 2);

		// 1.73 approximates √3. Example: 10 kW, 400 V, n 0.9, cosf 0.85 gives about 18.9 A.
		double divider = 1.73 * u * n * cosf;

		//prevent division 0 = infinite error
		if (divider == 0) {
			return 0;
		} else {
			return pi / divider;
		}

	}

	public static double torque(double ratedPower, double ratedSpeed) {

		// M = 9550x(Po / n)
		if (ratedSpeed != 0) {
			// Power in kW and speed in rpm. Example: 11 kW at 1460 rpm gives about 72 N·m.
			return (ratedPower / ratedSpeed) * 9550;
		} else {
			return 0;
		}
	}
	
}
