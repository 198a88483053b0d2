/*
 * Reads and writes four-digit capacitor codes in picofarads: three significant digits and one
 * exponent digit, where 9 means divide by ten, optionally followed by a tolerance letter. Encoding
 * snaps the value to the nearest EIA-192 base through ESeries.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.ESeries;
import com.quavotix.eengineering.free.calc.EngValue;

public class FourDigitCode extends ComponentRating {		//EIA-192
	public FourDigitCode parseFourDigit(String value) throws InvalidValueException {
		value = value.replaceAll(" ", "");
		if (value.length() < 3 || value.length() > 5) {
			throw new InvalidValueException("Incorrect value", "4-digit");
		}
		// A three-character input is read with exponent digit 0; a fifth character must be a known
		// tolerance letter, or parsing fails.
		if (value.length() == 3) value += "0";
		else if (value.length() == 5) {
			String tol = value.substring(4, 5).toUpperCase();
			if (toleranceCodes.containsKey(tol))
				this.tolerance = toleranceCodes.get(tol);
			else throw new InvalidValueException("Incorrect value", "4-digit");
		}
		double val = parseDigits(value.substring(0, 3), "4-digit");
		int m = (int) parseDigits(value.substring(3, 4), "4-digit");
		val = m == 9? val / 10.0 : val * multipliers[m];
		this.value = val;
		this.unit = "p";
		return this;
	}

	@Override
	public String encode(String value) throws InvalidValueException {
		double f = parseValue(value);
		if (f == 0) return "0000";
		EngValue f0 = EngValue.autoPrefix(f);
		f0 = EngValue.convertPrefix(f0.getValue(), f0.getPrefix(), "p");
		ESeries ser = new ESeries();
		int base = ser.nearestBase(f0.getValue(), ESeries.Series.EIA_192);
		int exp = ser.nearestIndex(f0.getValue(), ESeries.Series.EIA_192);
		// An index of -1 is written as digit 9; anything below -1 or above 9 throws.
		if (exp == -1) {
			exp = 9;
		} else if (exp < -1) {
			throw new InvalidValueException("Too small value", "4-digit");
		} else if (exp > 9) {
			throw new InvalidValueException("Too big value", "4-digit");
		}
		return "" + base + exp;
	}

	@Override
	public DecodeOutcome parse(String value) throws InvalidValueException {
		return parseFourDigit(value);
	}
}
