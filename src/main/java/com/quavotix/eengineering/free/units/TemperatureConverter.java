package com.quavotix.eengineering.free.units;

// TemperatureConverter: Celsiy <-> Fahrenheit / Kelvin /
// Rankine / Reaumur / Newton / Romer / Delisle / Planck temperature.
//
public class TemperatureConverter {
	
	public enum TemperatureUnit{
		Celsiy,
		Fahrenheit, //T(°F) = T(°C) × 9/5 + 32
		Kelvin, //T(K) = T(°C) + 273.15
		Reaumur, //T(°Ré) = 4/5 × T(°C)
		Rankine, //T(°Ra) = (T(°C) + 273.15) × 9/5
		Newton, //T(°N) = 33/100 × T(°C)
		Romer, // T(°Rø) = T(°C) × 21/40 + 7.5
		Delisle, //T(°D) = (100 - T(°C)) × 3/2
		Planck,

	}
	
	/**
	 * Celsius is the hub. 0.5555555555555556 is 5/9, so 212 °F gives 100 °C. A new enum constant
	 * needs a case in both switches, otherwise it yields 0.
	 */
	private static double toCelsius(double value, TemperatureUnit unit) {
		switch(unit) {
			case Celsiy:return value;
			case Fahrenheit:  return ((value - 32)*0.5555555555555556); //Fahrenheit to Celsius
			case Kelvin:return (value-273.15); //Kelvin to Celsius
			case Reaumur :return value*1.25; //Reaumur to Celsius
			case Rankine :return ((value - 491.67)*0.5555555555555556); //Rankine to Celsius
			// 3.0303… is 100/33, the inverse of the 0.33 used on output.
			case Newton:return value*3.0303030303030303; //Newton to Celsius
			// 1.90476… is 40/21, the inverse of 0.525.
			case Romer :return ((value - 7.5)*1.9047619047619047); //Romer to Celsius
			// The Delisle scale runs backwards: 0 °De is 100 °C and 150 °De is 0 °C.
			case Delisle:return 100 - value*2/3; //Delisle to Celsius
			case Planck:return(value*(1.41680833E32)-273.15); //Planck to Celsius			
			default: return 0d; 
		}
	}
	
	/**
	 * A null unit throws NullPointerException, and the same unit returns the input. For example,
	 * 212 °F becomes 100 °C and then 373.15 K.
	 */
	public static double convertTemperature(double initialValue,TemperatureUnit fromValue,TemperatureUnit toValue) {
		if( fromValue.equals(toValue)) {
			return initialValue;
		}
		double celsius=toCelsius(initialValue, fromValue);
		switch(toValue) {
			case Celsiy:return celsius;
			case Fahrenheit:return (celsius*1.8 + 32); //Celsius to Fahrenheit
			case Kelvin:return(celsius+273.15); //Celsius to Kelvin
			case Reaumur :return celsius*0.8; //Celsius to Reaumur
			case Rankine :return ((celsius+273.15)*1.8); //Celsius to Rankine
			case Newton:return celsius*0.33; //Celsius to Newton
			case Romer :return (celsius*0.525 + 7.5); //Celsius to Romer
			case Delisle:return (100 - celsius)*3/2; //Celsius to Delisle
			case Planck:return((celsius+273.15)/(1.41680833E32)); //Celsius to Planck
				
			default: return 0d; 
		}
	}

}
