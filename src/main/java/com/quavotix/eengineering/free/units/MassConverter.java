/*
 * Converts a mass between units by multiplying it into grams with toGrams, then dividing by the
 * target unit's grams per unit. Matching units return the input without the round trip.
 */
package com.quavotix.eengineering.free.units;

public class MassConverter {

	public enum MassUnit {
		Gramm,
		KiloGram,
		Tonne,
		ShortTon,
		Pound,
		Ounce
	}

	private static double toGrams(double value, MassUnit unit) {
		switch(unit) {
			case Gramm:return value;
			case KiloGram: return value*1000;
			case Tonne: return value*1000000;
			case ShortTon: return value*907184.74;
			case Pound:return value*453.59237;
			case Ounce:return value*28.3495;
			default: return 0d;
		}
	}
	
	public static double convertMass(double initialValue,MassUnit fromValue,MassUnit toValue) {
		if( fromValue.equals(toValue)) {
			return initialValue;
		}
		// Worked case: 2 Pound is 907.18474 grams, which as ShortTon is 0.001.
		double grams=toGrams(initialValue, fromValue);
		switch(toValue) {
			case Gramm:return grams;
			case KiloGram: return grams/1000;
			case Tonne: return grams/1000000;
			case ShortTon: return grams/907184.74;
			case Pound:return grams/453.59237;
			case Ounce:return grams/28.3495;
			default: return 0d;		
		}
	}
}
