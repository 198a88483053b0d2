package com.quavotix.eengineering.free.units;

public class EnergyConverter {
	public enum EnergyUnit{
		Joule,
		KiloJoule,
		MegaJoule,
		Quad,
		Therm,
		BTU,
		MMBTU,
		FootPound,
		Calorie,
		KiloCalorie,
		MegaCalorie,
		MetreKilogram,
		WattSecond,
		WattHour,
		KiloWattHour,
		Erg,
		Electronvolt
	}
	/**
	 * Joules are the hub for all units. A new enum constant needs a case here and in
	 * convertEnergy, otherwise default quietly yields 0.
	 */
	private static double toJoules(double value, EnergyUnit unit) {
		switch(unit) {
			case Joule: return(value); // Joule as kg*m2*s-2
			case KiloJoule: return(value*1000);
			case MegaJoule: return(value*1E06);
			case Quad: return(value*1.055E18); // quadrillion BTUs
			case Therm: return(value*1.055E08); // a BTU is equal to 1055 J; a therm is equal to 100,000 BTUs 
			case BTU: return(value*1055.06);
			case MMBTU: return(value*1.05506E09);
			case FootPound: return(value*1.35582);
			case Calorie: return(value*4.1868);
			case KiloCalorie: return(value*4186.8);
			case MegaCalorie: return(value*4.1868E06);
			case MetreKilogram: return(value*9.745);
			case WattHour: return(value*3600);
			case WattSecond: return(value);
			case KiloWattHour: return(value*3.6E06);
			// Erg divides here and multiplies by 1e+07 on the way out.
			case Erg: return(value/1E07); // erg (sometimes called a cm-dyne)	
			case Electronvolt: return(value*1.60218e-19);
			default: return 0d;
		
		}
	}
	/**
	 * A null unit throws NullPointerException on equals. The same unit returns the input
	 * unchanged.
	 */
	public static double convertEnergy(double initialValue,EnergyUnit fromValue,EnergyUnit toValue) {
		if( fromValue.equals(toValue)) {
			return initialValue;
		}
		// Two steps: 1 kWh becomes 3.6E06 J and then 3600 kJ. The outbound factors are rounded
		// reciprocals, such as 0.000947817 for BTU, so a round trip may not be exact.
		double joules=toJoules(initialValue, fromValue);
		switch(toValue) {
			case Joule: return(joules); // Joule as kg*m2*s-2
			case KiloJoule: return(joules/1000);
			case MegaJoule: return(joules/1000000);
			case Quad: return(joules*9.478e-19); // quadrillion BTUs
			case Therm: return(joules/1.055E08); // a BTU is equal to 1055 J; a therm is equal to 100,000 BTUs
			case BTU: return(joules*0.000947817);
			case MMBTU: return(joules*9.47817e-10);
			case FootPound: return(joules*0.737562);
			case Calorie: return(joules*0.23884589662749622);
			case KiloCalorie: return(joules*0.00023884589662749624);
			case MegaCalorie: return(joules*2.3884589662749623e-07);
			case MetreKilogram: return(joules*0.1026); // Metre kg
			case WattHour: return (joules/3600);
			case WattSecond: return (joules);
			case KiloWattHour: return (joules/3.6E06);
			case Erg: return(1e+07*joules); // erg (sometimes called a cm-dyne)	
			case Electronvolt: return(joules*6.242E18);
			default: return 0d;
		}
	}	
}
