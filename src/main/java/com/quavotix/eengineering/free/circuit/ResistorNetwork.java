package com.quavotix.eengineering.free.circuit;

import com.quavotix.eengineering.free.calc.EngValue;
import java.util.List;

// Resistor network calculator: series and parallel combining a list of resistances.
// Each Quantity's value is scaled to base units by its unit via EngValue.scaleToBase.
public class ResistorNetwork {

	/**
	 * Quantity is an inner class, so a throwaway ResistorNetwork is needed to create one from a
	 * static context.
	 */
	public static Quantity newQuantity() {
		return new ResistorNetwork().new Quantity();
	}

	/**
	 * An empty list gives 0, and a zero resistor returns 0 at once. For example, 2 Ω and 2 Ω give
	 * 1 Ω. The result is in base units and its unit stays "".
	 */
	public Quantity parallel(List<Quantity> list) {
		Quantity rez = new Quantity();
		for (Quantity v : list) {
			double ohms = EngValue.scaleToBase(v.value, v.unit);
			if (ohms != 0) {
				rez.value += 1 / ohms;
			} else {
				rez.value = 0; // Zero resistance shorts out the whole network
				return rez;
			}
		}
		if (rez.value != 0)
			rez.value = 1 / rez.value;
		return rez;
	}

	/**
	 * The sum is in base units, and an empty list gives 0.
	 */
	public Quantity series(List<Quantity> list) {
		Quantity rez = new Quantity();
		for (Quantity v : list) {
			double ohms = EngValue.scaleToBase(v.value, v.unit);
			rez.value += ohms;
		}
		return rez;
	}

	public class Quantity {
		public double value = 0;
		public String unit = "";

		public final String kind="F";
		
	}
}
