/*
 * Reads and writes BS 1852 style codes: a value written with letter multipliers, followed by a
 * tolerance letter. parseBs1852 removes spaces, uppercases the input, takes the last character as
 * the tolerance letter and passes the rest to parseMultiplier, storing the results in this
 * instance. encode scales the value to 100–999, snaps it to the nearest EIA-96 value, and writes
 * it with an engineering prefix or with R marking the decimal point.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.ESeries;
import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BritishStandardCode extends MultiplierCode {
	
	private Map<String, Double> toleranceLetters = new HashMap<String, Double>() {{
		put("B", 0.1);
		put("C", 0.25);
		put("D", 0.5);
		put("F", 1D);
		put("G", 2D);
		put("J", 5D);
		put("K", 10D);
		put("M", 20D);
		put("N", 30D);
	}};

	public BritishStandardCode parseBs1852(String value) throws InvalidValueException {
		// Any failure below, including an empty string where charAt(-1) throws, is reported as
		// InvalidValueException.
		StringBuilder strb = new StringBuilder(value.toUpperCase().replaceAll(" ", ""));
		try {
			String letter = String.valueOf(strb.charAt(strb.length()-1));
			strb.deleteCharAt(strb.length()-1);
			tolerance = toleranceLetters.get(letter);
			this.value = parseMultiplier(strb);
		} catch (Exception e) {
			throw new InvalidValueException("Incorrect value", "BS 1852");
		}
		return this;
	}

	@Override
	public String encode(String value) {
		double dVal = parseValue(value);
		StringBuilder strb = new StringBuilder();
		if (dVal <= 0) return "n/a";
		double exp = 1D;
		// Brings dVal to three integer digits while exp records the scale, e.g. 4.7 becomes 470
		// with exp 0.01.
		if (dVal < 100D) {
			while (dVal < 100D) {
				dVal *= 10D;
				exp /= 10D;
			}
		}
		else 
		if (dVal >= 1000D) {
			while (dVal >= 1000D) {
				dVal /= 10D;
				exp *= 10D;
			}
		}
		ESeries series = new ESeries();
		double res = series.nearestValue(dVal, ESeries.Series.EIA_96);
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.ENGLISH);
		res *= exp;
		if (exp >= 1D) {
			formatter.applyPattern("#0.##");
			EngValue eLiteral = EngValue.autoPrefix(res);
			strb.append(formatter.format(eLiteral.getValue())).append(eLiteral.getPrefix());
		}
		else {
			// For a fractional scale the decimal point is written as R, then a trailing 0 is added
			// or the first character dropped to move the text toward four characters.
			formatter.applyPattern("#0.0##");
			strb.append(formatter.format(res).replace(".", "R"));
			if (strb.length() < 4) strb.append(0);
			else if (strb.length() > 4) strb.deleteCharAt(0);
		}
		return strb.toString();
	}

	@Override
	public DecodeOutcome parse(String value) throws InvalidValueException {
		return parseBs1852(value);
	}
}
