/*
 * Decodes and encodes two-character codes made of a letter and a digit. The letter stands for a
 * two-digit significant value, and the digit selects a multiplier from 0.1 upward. parse looks up
 * both characters and multiplies them. encode scales a typed value into the 10 to 99 range, picks
 * the letter whose table value is nearest, and appends the index of the multiplier it used.
 */
package com.quavotix.eengineering.free.codes;

import java.util.HashMap;
import java.util.Map;

public class LetterDigitCode extends MultiplierCode {
    /**
     * Keys are case-sensitive: "a" is 25 while "A" is 10.
     */
    private Map<String, Integer> codeTable = new HashMap<String, Integer>() {
        {
            put("A", 10);
            put("B", 11);
            put("C", 12);
            put("D", 13);
            put("E", 15);
            put("F", 16);
            put("G", 18);
            put("H", 20);
            put("I", 22);
            put("K", 24);
            put("a", 25);
            put("L", 27);
            put("M", 30);
            put("O", 33);
            put("b", 35);
            put("P", 36);
            put("Q", 39);
            put("d", 40);
            put("R", 43);
            put("e", 45);
            put("S", 47);
            put("f", 50);
            put("T", 51);
            put("U", 56);
            put("m", 60);
            put("V", 62);
            put("W", 68);
            put("n", 70);
            put("X", 75);
            put("t", 80);
            put("Y", 82);
            put("y", 90);
            put("Z", 91);
        }
    };

    /**
     * Digit 0 selects 0.1, so each digit is one more than the power of ten it stands for.
     */
    private final double[] multipliers = {0.1, 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public LetterDigitCode parse(String s) throws InvalidValueException {
        if (s.length() != 2)
            throw new InvalidValueException("Incorrect value", "Letter-digit");

        try {
            // An unknown letter makes get return null, and unboxing it throws. A non-digit or
            // out-of-range digit also throws. Each case becomes the same InvalidValueException.
            // For a valid code such as "K2", 24 × 10 gives 240.
            value = codeTable.get(String.valueOf(s.charAt(0)));
            double mul = multipliers[Integer.parseInt(String.valueOf(s.charAt(1)))];
            value *= mul;
        } catch (Exception ex) {
            throw new InvalidValueException("Incorrect value", "Letter-digit");
        }

        return this;
    }

    @Override
    public String encode(String input) {
        double value = parseValue(input);
        StringBuilder sb = new StringBuilder();
        double multiplier = 1.0;

        // Zero and negative values return early because the scaling loops would never end for
        // them.
        if (value <= 0.0) {
            return "n/a";
        } else {
            // For example, 4700 is divided down to 47 with multiplier 100, and 4.7 is raised to 47
            // with multiplier 0.1.
            if (value < 10) {
                while (value < 10) {
                    value *= 10;
                    multiplier /= 10;
                }
            } else if (value >= 100) {
                while (value >= 100) {
                    value /= 10;
                    multiplier *= 10;
                }
            }
        }

        // Values whose multiplier falls outside 0.1 to 1e9 have no digit to encode them.
        if (multiplier < multipliers[0] || multiplier > multipliers[multipliers.length - 1]) {
            return "n/a";
        }

        int min = 100;
        String foundCode = "";

        // An exact match stops the search. Otherwise the smallest whole-number difference wins,
        // and on a tie the later entry in HashMap order wins. For 46, "S" (47) beats "R" (43).
        // Because min starts at 100, some letter is always chosen.
        for (Map.Entry<String, Integer> entry : codeTable.entrySet()) {
            double v = entry.getValue();

            if (v == value) {
                foundCode = entry.getKey();
                break;
            } else {
                int diff = (int) Math.abs(v - value);

                if (diff <= min) {
                    min = diff;
                    foundCode = entry.getKey();
                }
            }
        }

        sb.append(foundCode);

        // The digit is the multiplier's position in the array, so 4700 gives "S" and digit 3, that
        // is "S3", which parse turns back into 47 × 100.
        for (int i = 0; i < multipliers.length; i++) {
            if (multipliers[i] == multiplier) {
                sb.append(i);
                break;
            }
        }

        return sb.toString();
    }

    @Override
    public DecodeOutcome decode(String code) throws InvalidValueException {
        return parse(code);
    }
}
