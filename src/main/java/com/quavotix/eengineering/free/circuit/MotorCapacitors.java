package com.quavotix.eengineering.free.circuit;

// Conductor heating calculator: rated current from cross-sectional area,
// temperature rise from current density, and heat dissipation.
public class ConductorHeating {

	/**
	 * A fixed 2.5 per unit of area, so area 4 gives 10.
	 */
	public double ratedCurrent(double area) {
		return area * 2.5;
	}

	public double temperatureRise(double current, double area) {

		// Zero area returns 0 instead of dividing.
		if (area == 0)
			return 0;
		return current * 2800.0 / area;
	}

	public double heatDissipation(double current, double area) {
		// Zero area returns 0 instead of dividing.
		if (area == 0)
			return 0;
		return current * 4800.0 / area;
	}

}
