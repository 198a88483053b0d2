package com.quavotix.eengineering.free.formulas;

public class PhysicsFormulas {

	// f = 3x108/L , frequency
	// L = 3x108/F , wavelength

	// in m/s (Speed of Light)
	private static final double C = 299792458;

	/**
	 * L in metres gives hertz: 1 m gives about 299.79 MHz. The zero test is exact, so -0.0 is
	 * rejected but tiny nonzero values pass and give huge results.
	 */
	public static double frequencyFromWavelength(double L)
			throws FormulaException {

		if (L == 0)
			throw new FormulaException("The wave length not can have a value of zero", "F", 0);
		// Example: 2 m gives 149896229 Hz.
		return C / L;
	}

	public static double multiply(double a, double b) {
		return a * b;
	}

	public static double frequencyFromPeriod(double t) throws FormulaException {

		if (t == 0)
			throw new FormulaException("The period not can have a value of zero", "FFP", 0);

		return 1 / t;
	}

	public static double voltageFromPowerCurrent(double p, double i) throws FormulaException {

		if (i == 0)
			throw new FormulaException("The current not can have a value of zero", "Volt", 0);

		return p / i;
	}

	public static double periodFromFrequency(double f) throws FormulaException {
		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "P", 0);

		return 1 / f;
	}

	public static double currentFromPowerVoltage(double p, double u) throws FormulaException {
		if (u == 0)
			throw new FormulaException("The voltage not can have a value of zero", "Current", 0);

		return p / u;
	}

	public static double wavelengthFromFrequency(double f) throws FormulaException {
		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "WL", 0);

		return C / f;
	}

	public static double powerFromCurrentResistance(double r, double i) {
		// P = I²R. Example: 2 A through 10 Ω gives 40 W.
		return i * i * r;
	}

	/**
	 * Returns a capacitance in farads, always a power of ten from 0.1 down, chosen so that the
	 * resistance for this corner frequency lies in 1k to 10k. Below about 0.00016 Hz even 0.1 F
	 * gives more than 10k, and 0.1 is returned.
	 */
	public static double rcScaleFactor(double f) throws FormulaException {

		double resistance, capacitance = 1;

		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "RC", 0);

		// shrink the capacitance by decades until the resistance reaches 1k
		do {
			// Each step divides capacitance by 10, so resistance grows tenfold: the first resistance of
			// at least 1k is at most 10k unless it is the first step. A negative f gives the same
			// capacitance with a negative resistance.
			// Example: f = 1000 Hz stops at capacitance 1e-7, where resistance is about 1591.5 Ω.
			capacitance /= 10;
			resistance = 1 / (2 * Math.PI * capacitance * f);
		} while (Math.abs(resistance) < 1000);

		return capacitance;
	}

	public static double powerFromVoltageResistance(double r, double u)
			throws FormulaException {

		if (r == 0)
			throw new FormulaException("The resistor not can have a value of zero", "PDR", 0);
		return u * u / r;
	}

	public static double capacitiveReactance(double f, double c)
			throws FormulaException {

		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "RC", 0);
		if (c == 0)
			throw new FormulaException("The capacitor not can have a value of zero", "RC", 0);

		return 1 / (2 * Math.PI * f * c);
	}

	public static double rcCutoffFrequency(double r, double c) throws FormulaException {

		if (r == 0)
			throw new FormulaException("The resistor not can have a value of zero", "RC", 0);

		if (c == 0)
			throw new FormulaException("The capacitor not can have a value of zero", "RC", 0);

		return 1 / (2 * Math.PI * r * c);
	}

	public static double lcResonantFrequency(double l, double c)
			throws FormulaException {

		if (l == 0)
			throw new FormulaException("The inductance not can have a value of zero", "LC", 0);

		if (c == 0)
			throw new FormulaException("The capacitor not can have a value of zero", "LC", 0);

		// Example: 1 µH and 1 µF give 1/(2π·1e-6), about 159155 Hz.
		return 1 / (2 * Math.PI * Math.sqrt(l * c));
	}

	public static double lcCapacitance(double f, double l) throws FormulaException {
		
		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "LC", 0);

		if (l == 0)
			throw new FormulaException("The inductance not can have a value of zero", "LC", 0);

		// C = 1/(4π²f²L). Example: 1 MHz and 1 µH give about 25.3 nF.
		return 1 / (f * f * (4 * Math.PI * Math.PI) * l);
	}

	public static double lcInductance(double f, double c) throws FormulaException {
		
		if (f == 0)
			throw new FormulaException("The frequency not can have a value of zero", "LC", 0);

		if (c == 0)
			throw new FormulaException("The capacitor not can have a value of zero", "LC", 0);

		return 1 / (f * f * (4 * Math.PI * Math.PI) * c);
	}
	
	
}
