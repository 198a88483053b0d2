/*
 * Converts between capacitance in picofarads and a two-character code. The letter picks a mantissa
 * from a fixed table, and the digit gives the decimal exponent, with 9 meaning divide by ten.
 * parse calls parseAlphaNumeric, which writes value and unit into this instance. encode brings the
 * mantissa into the range 1 to 10 and picks the first table entry at or above it.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.EngValue;

public class AlphaNumericCode extends ComponentRating {
	/**
	 * codes and values are parallel arrays: the letter at index i stands for the mantissa at the
	 * same index, e.g. "J" at index 8 is 2.2.
	 */
	private final String codes[] = new String[] {
			"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "a", "L", "M", "N", "b", "P", "Q", "d", "R", "e", "S", "f", "T", "U",
			"m", "V", "W", "n", "X", "t", "Y", "y", "Z"
	};
	
	private final Double values[] = new Double[] {
			1D, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2D, 2.2, 2.4, 2.5, 2.7, 3.0, 3.3, 3.5, 3.6, 3.9, 4.0, 4.3, 4.5, 4.7, 5D, 5.1, 5.6, 6D, 6.2, 6.8,
			7.0, 7.5, 8D, 8.2, 9D, 9.1
	};

	public int indexOfCode(String code) {
		for (int i=0; i<codes.length; i++) {
			if (codes[i].equals(code))
				return i;
		}
		return -1;
	}

	public AlphaNumericCode parseAlphaNumeric(String value) throws InvalidValueException {
		if (value.length() != 2) {
			throw new InvalidValueException("Incorrect value", "2-Alpha-numeric");
		}
		final int idx = indexOfCode(value.substring(0, 1));
		if (idx == -1) {
			throw new InvalidValueException("Alpha is not standard", "2-Alpha-numeric");
		}
		double val = values[idx];
		final int m = (int) parseDigits(value.substring(1, 2), "2-Alpha-numeric");
		// Digit 9 divides instead of multiplying, so "J9" gives 0.22 pF.
		val = m == 9? val / 10.0 : val * multipliers[m];
		this.value = val;
		this.unit = "p";
		return this;
	}

	@Override
	public String encode(String value) throws InvalidValueException {
		double f = parseValue(value);
		if (f == 0) return "00";
		EngValue f0 = EngValue.autoPrefix(f);
		f0 = EngValue.convertPrefix(f0.getValue(), f0.getPrefix(), "p");
		double fx = f0.getValue();
		String number = "";
		int exp = 0;
		if (fx < 1) {
			while (fx < 1.0) { 
				fx *= 10;
				exp--;
				if (exp < -1) {
					throw new InvalidValueException("Too small value", "2-Alpha-numeric");
				}
			}
		}
		else 
		if (fx >= 10) {
			while (fx >= 10.0) { 
				fx /= 10;
				exp++;
				if (exp > 8) {
					throw new InvalidValueException("Too big value", "2-Alpha-numeric");
				}
			}
		}
		// Truncates fx to one decimal place before the table lookup, e.g. 4.76 becomes 4.7.
		fx = fx - (fx * 10.0) % 1 / 10.0;
		// Above the last mantissa (9.1) it rounds up to 1 of the next decade: 9.5 becomes "A" with
		// exp + 1.
		if (fx > values[values.length - 1]) {
			fx = values[0];
			if (++exp > 8) {
				throw new InvalidValueException("Too big value", "2-Alpha-numeric");
			}
		}
		// Exponent -1 is written as digit 9, matching the divide-by-ten rule in parseAlphaNumeric.
		if (exp == -1) exp = 9;
		for (int i=0; i<values.length; i++) {
			if (values[i] >= fx) {
				number = codes[i];
				break;
			}
		}
		return number + exp;
	}

	@Override
	public DecodeOutcome parse(String value) throws InvalidValueException {
		return parseAlphaNumeric(value);
	}
}
