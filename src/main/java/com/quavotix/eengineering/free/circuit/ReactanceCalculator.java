package com.quavotix.eengineering.free.circuit;

import com.quavotix.eengineering.free.calc.EngValue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Capacitor reactance calculator:
//   X = 1/(2*PI*F*C)
// Unit suffixes parsed via a regex scan on the string.
public class ReactanceCalculator {
	
	private double twoPi = 2 * Math.PI;

	/**
	 * Reactance for capacitor
	 * @param frequency in HZ
	 * @param capacitance in Farads
	 * @return reactance in Ohms, 0 if the product is 0
	 */
	public double reactance(double frequency, double capacitance) {
		// If either input is zero the result is 0, not infinity. For example, 50 Hz and 100 µF
		// give 1/0.0314159, about 31.83 Ω.
		double x= twoPi* frequency*capacitance;
		return (x==0)?0 : 1.0/x;		
	}

	/**
	 * Parses a value with a sub-unit suffix; "u" is accepted for micro.
	 */
	protected double parseMicroText(String s) {
		s = s.toLowerCase();
		// Lowercasing comes first so that "U" also becomes the micro sign, which is the only micro
		// letter parseSubUnit matches.
		s = s.replace("u", "\u00b5");
		return parseSubUnit(new StringBuilder(s));
	}
	
	/**
	 * Reactance of input strings with unit suffixes
	 * @param frequency String with optional k/m multiplier
	 * @param capacitance String with optional sub-unit suffix
	 * @return reactance for capacitor
	 */
	public double reactanceOf(String frequency, String capacitance) {
		// Capacitance takes sub-unit suffixes and frequency takes k/m. reactance expects frequency
		// first.
		double farads = parseMicroText(capacitance);
		double hertz=parseMultiplier(frequency);
		return reactance(hertz, farads);
		
	}
	
	
	/**
	 * Only the first k or m counts. If it is not the last character it stays in the string, and
	 * parseDouble throws NumberFormatException. With no letter the unit passed on is "".
	 */
	protected double parseKiloMega(StringBuilder str) {
		// first k or m (kilo or mega) is the multiplier; it is removed when it ends the string
		Pattern p = Pattern.compile("[km]");
		Matcher m = p.matcher(str);
		String unit = "";
		if (m.find()) {
			// grab unit
			int loc = m.start();
			unit = String.valueOf(str.charAt(loc));
			// The text comes lower-cased, so "m" here stands for mega, not milli.
			if (unit.equals("m"))
				unit = "M";
			if (loc == str.length() - 1)
				str.deleteCharAt(loc);
		}

		double value = Double.parseDouble(str.toString());
		return EngValue.scaleToBase(value, unit);
	}

	protected double parseMultiplier(String s) {
		s=s.toLowerCase();
		return parseKiloMega(new StringBuilder(s));
	}

	/**
	 * @param str input string with units to be parsed(StringBuilder)
	 * @return value in base units of input string
	 */
	protected double parseSubUnit(StringBuilder str) {
		// unit letter may start the string, end it or stand for the decimal point
		Pattern p = Pattern.compile("[r\u00b5npm]");
		Matcher m = p.matcher(str);
		// With no unit letter the value is read as pico, so "47" means 47 p.
		String unit = "p"; // Default is p
		if (m.find()) {
			// grab unit
			int loc = m.start();
			unit = String.valueOf(str.charAt(loc));
			// if matched char at start substitute with "0." and expand
			if (loc == 0) {
				if (unit.equals("r"))
					unit = "p";
				str.replace(0, 1, "0.");
			}

			// if matched char at end, remove it.
			else if (loc == str.length() - 1) {
				str.deleteCharAt(loc);
				if (unit.equals("r"))
					unit = "p";
			}
			// if regular entry just replace with decimal point
			else {
				if (unit.equals("r"))
					unit = "p";
				str.replace(loc, loc + 1, ".");
			}
		}

		// Any other leftover text makes this throw NumberFormatException.
		double value = Double.parseDouble(str.toString());
		return EngValue.scaleToBase(value, unit);
	}
	
}
