/*
 * Reads and writes EIA-96 codes: two digits index a table of 96 three-digit mantissas, followed by
 * a multiplier letter. parseEia96 requires exactly three characters after removing spaces, sets
 * tolerance to 1 and stores the value in this instance. encode scales the input to 100–999,
 * derives the index from its logarithm, and lists each letter whose multiplier matches the scale.
 */
package com.quavotix.eengineering.free.codes;

import java.util.HashMap;
import java.util.Map;

public class Eia96Code extends MultiplierCode {
	
	private final int eia96Values[] = new int[] {
			100, 102, 105, 107, 110, 113, 115, 118, 121, 124, 127, 130, 133, 137, 140, 143,
			147, 150, 154, 158, 162, 165, 169, 174, 178, 182, 187, 191, 196, 200, 205, 210,
			215, 221, 226, 232, 237, 243, 249, 255, 261, 267, 274, 280, 287, 294, 301, 309,
			316, 324, 332, 340, 348, 357, 365, 374, 383, 392, 402, 412, 422, 432, 442, 453,
			464, 475, 487, 499, 511, 523, 536, 549, 562, 576, 590, 604, 619, 634, 649, 665,
			681, 698, 715, 732, 750, 768, 787, 806, 825, 845, 866, 887, 909, 931, 953, 976};
	
	private final Map<String, Double> multiplierLetters = new HashMap<String, Double>() {{
		put("Z", 0.001); put("Y", 0.01); put("R", 0.01); put("X", 0.1); put("S", 0.1);
		put("A", 1D); put("B", 10D); put("H", 10D); put("C", 100D); put("D", 1000D);
		put("E", 10000D); put("F", 100000D);
	}};
	
	public Eia96Code parseEia96(String value) throws InvalidValueException {
		StringBuilder strb = new StringBuilder(value.replaceAll(" ", ""));
		if (strb.length() != 3) {
			throw new InvalidValueException("Incorrect length", "EIA-96");
		}
		try {
			int code = Integer.parseInt(strb.substring(0, 2));
			// Codes are 1-based: "01" is 100 and "96" is 976. "00" or any code above 96 fails
			// indexing and becomes InvalidValueException.
			this.value =  eia96Values[code-1];
			String letter = strb.substring(2, 3);
			double exp = multiplierLetters.get(letter.toUpperCase());
			this.value *= exp;
			this.tolerance = 1.0;
		} catch (Exception e) {
			throw new InvalidValueException("Incorrect value", "EIA-96");
		}
		return this;
	}

	@Override
	public String encode(String value) {
		double dVal = parseValue(value);
		StringBuilder strb = new StringBuilder();
		if (dVal <= 0) return "n/a";
		double exp = 1D;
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
		double rVal = dVal / 100D;
		// The E96 values are spaced evenly on a log scale. For example, 470 gives 96·log10(4.7) ≈
		// 64.5, which rounds to 65, so the code is 66, which stands for 475.
		int eia96code = (int)Math.round(Math.log10(rVal) * 96D) + 1;
		// Values close to 1000, such as 999, round to index 97 and produce n/a.
		if (eia96code < 97) {
			boolean first = false;
			// Several letters share a multiplier (Y and R, X and S, B and H), so the output can
			// list alternatives joined by " or ", in HashMap iteration order.
			for (Map.Entry<String, Double> e: multiplierLetters.entrySet()) {
				if (e.getValue().equals(exp)) {
					if (first) strb.append(" or ");
					strb.append(eia96code < 10? "0" : "").append(eia96code);
					strb.append(e.getKey());
					first = true;
				}
			}
			} else {
			strb.append("n/a");
		}
		return strb.toString();
	}

	@Override
	public DecodeOutcome parse(String value) throws InvalidValueException {
		return parseEia96(value);
	}
}
