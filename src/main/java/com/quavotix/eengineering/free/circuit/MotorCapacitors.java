package com.quavotix.eengineering.free.circuit;

// Capacitors that start a three-phase motor on one phase: the run capacitor for a delta or a
// star connection from the current and voltage, and the start capacitor from the run capacitor.
public class MotorCapacitors {

	/**
	 * A fixed 2.5 times the run capacitor, so 4 gives 10.
	 */
	public double startCapacitance(double runCapacitance) {
		return runCapacitance * 2.5;
	}

	public double deltaRunCapacitance(double current, double voltage) {

		// Zero voltage returns 0 instead of dividing.
		if (voltage == 0)
			return 0;
		return current * 2800.0 / voltage;
	}

	public double starRunCapacitance(double current, double voltage) {
		// Zero voltage returns 0 instead of dividing.
		if (voltage == 0)
			return 0;
		return current * 4800.0 / voltage;
	}

}
