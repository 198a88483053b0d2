package com.quavotix.eengineering.free.circuit;

// Voltage divider pure math: V_out = V_in * R2 / (R1 + R2).
public class VoltageDivider {

	/**
	 * A zero total resistance returns 0 instead of dividing. For example, 10 V across 1k and 1k
	 * gives 5 V.
	 */
	public double divide(double vIn, double r1, double r2) {
		double d = r1 + r2;
		if (d == 0)
			return 0;
		return (vIn * r2) / d;
	}
}
