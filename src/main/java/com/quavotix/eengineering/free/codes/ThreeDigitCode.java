/*
 * Reads and writes three-digit codes in picofarads: two significant digits and an exponent digit,
 * where 9 means divide by ten. An optional tolerance letter may follow, and an R in the middle
 * acts as the decimal point. Encoding snaps the value to the nearest EIA-24 base through the
 * shared ESeries instance.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.ESeries;
import com.quavotix.eengineering.free.calc.EngValue;

public class ThreeDigitCode extends ComponentRating {
	ESeries seriesTable = new ESeries();
	
	public ThreeDigitCode parseThreeDigit(String value) throws InvalidValueException {
		// Uppercasing here lets a lower-case r act as the decimal point and lets tolerance letters
		// match in either case.
		value = value.replaceAll(" ", "").toUpperCase();
		if (value.length() < 2 || value.length() > 4) {
			throw new InvalidValueException("Incorrect value", "3-digit");
		}
		// Two digits alone are read with exponent digit 0, e.g. "47" becomes "470".
		if (value.length() == 2) value += "0";
		else if (value.length() == 4) {
			String tol = value.substring(3, 4);
			if (toleranceCodes.containsKey(tol))
				this.tolerance = toleranceCodes.get(tol);
			else throw new InvalidValueException("Incorrect value", "3-digit");
		}
		// Only an R in the second position counts as a decimal point: "4R7" becomes "479", which
		// decodes to 47 / 10 = 4.7. A tolerance letter after it has been read already.
		if (value.indexOf("R") == 1) {
			value = value.substring(0, 1) + value.substring(2, 3) + "9";
		}
		double val = parseDigits(value.substring(0, 2), "3-digit");
		int m = (int) parseDigits(value.substring(2, 3), "3-digit");
		val = m == 9? val / 10.0 : val * multipliers[m];
		this.value = val;
		this.unit = "p";
		return this;
	}

	@Override
	public String encode(String value) throws InvalidValueException {
		double f = parseValue(value);
		if (f == 0) return "000";
		EngValue f0 = EngValue.autoPrefix(f);
		f0 = EngValue.convertPrefix(f0.getValue(), f0.getPrefix(), "p");
		int base = seriesTable.nearestBase(f0.getValue(), ESeries.Series.EIA_24);
		int exp = seriesTable.nearestIndex(f0.getValue(), ESeries.Series.EIA_24);
		// Only indexes -1 through 7 are written, with -1 shown as digit 9.
		if (exp == -1) {
			exp = 9;
		} else if (exp < -1) {
			throw new InvalidValueException("Too small value", "3-digit");
		} else if (exp > 7) {
			throw new InvalidValueException("Too big value", "3-digit");
		}
		StringBuilder strb = new StringBuilder();
		strb.append(base).append(exp);
		// Exponent 9 also gets the R form: base 47 gives "479", then " or 47", and inserting R
		// before the last character yields "479 or 4R7".
		if (exp == 9) {
			strb.append(" or ").append(base);
			strb.insert(strb.length()-1, "R");
		}
		return strb.toString();
	}

	@Override
	public DecodeOutcome parse(String value) throws InvalidValueException {
		return parseThreeDigit(value);
	}
}
