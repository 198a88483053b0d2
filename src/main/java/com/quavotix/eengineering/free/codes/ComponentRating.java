/*
 * Turns typed component values such as "4u7" or "100n" into numbers and holds the value, unit and
 * tolerance of a component marking. parseValue lowercases the text, swaps "u" for the micro sign
 * and passes it to parseMultiplier. That method finds the first prefix letter, puts a decimal
 * point where it stood, and hands the number and letter to EngValue.scaleToBase. Letter tables for
 * voltage ratings and tolerances are kept alongside, and the compiled pattern and the formatter
 * are created on first use and then reused.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ComponentRating extends DecodeOutcome {
    protected double value = 0.0;
    protected String unit = "";
    protected double tolerance = 0.0;

    /**
     * Keys are case-sensitive, so lowercase "e" and uppercase "E" map to different ratings.
     */
    protected Map<String, Double> voltageRatings = new HashMap<String, Double>() {
        {
            put("e", 2.5);
            put("G", 4.0);
            put("J", 6.3);
            put("A", 10.0);
            put("C", 16.0);
            put("D", 20.0);
            put("E", 25.0);
            put("V", 35.0);
            put("H", 50.0);
        }
    };

    /**
     * Tolerances are in percent, the unit that formatTolerance prints.
     */
    protected Map<String, Double> toleranceCodes = new HashMap<String, Double>() {
        {
            put("M", 20.0);
            put("K", 10.0);
            put("J", 5.0);
            put("G", 2.0);
            put("F", 1.0);
            put("D", 0.5);
            put("C", 0.25);
            put("B", 0.1);
        }
    };

    protected final double[] multipliers = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
    private Pattern pattern = null;

    protected double parseMultiplier(StringBuilder stringBuilder) {
        // When no prefix letter is found, scaleToBase receives this default "p".
        String letter = "p";

        if (pattern == null)
            pattern = Pattern.compile("[r\u00b5npm]");

        Matcher matcher = pattern.matcher(stringBuilder);
        boolean found = matcher.find();
        if (found) {
            int index = matcher.start();
            letter = String.valueOf(stringBuilder.charAt(index));

            // A leading letter becomes "0.", so "n47" reads as 0.47. A trailing letter is dropped,
            // so "100n" reads as 100. A middle letter becomes the point, so "4µ7" reads as 4.7. In
            // every position "r" is passed on as "p".
            if (index == 0) {
                if (letter.equals("r"))
                    letter = "p";

                stringBuilder.replace(0, 1, "0.");
            } else if (index == stringBuilder.length() - 1) {
                stringBuilder.deleteCharAt(index);

                if (letter.equals("r"))
                    letter = "p";
            } else {
                if (letter.equals("r"))
                    letter = "p";

                stringBuilder.replace(index, index + 1, ".");
            }
        }

        String aS = stringBuilder.toString();
        // Only the first letter is replaced, so text such as "4n7n" still contains a letter and
        // throws NumberFormatException here.
        double aRet = Double.parseDouble(aS);

        return EngValue.scaleToBase(aRet, letter);
    }

    private DecimalFormat formatter;

    public String formatTolerance() {
        // A zero tolerance is shown as nothing rather than "±0%".
        if (tolerance == 0.0) {
            return "";
        }

        if (formatter == null) {
            formatter = (DecimalFormat) NumberFormat.getNumberInstance();
            // At most two decimals in the default locale, so 0.25 prints as "±0.25%" and 5.0 as
            // "±5%".
            formatter.applyPattern("#0.##");
        }

        return "\u00b1" + formatter.format(tolerance) + "%";
    }

    public double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The digits of a code as a number. Text that is no number, such as a letter among the digits,
     * makes the code invalid for the format named.
     */
    protected double parseDigits(String digits, String format) throws InvalidValueException {
        try {
            return Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Incorrect value", format);
        }
    }

    protected double parseValue(String string) {
        // Lowercasing first means uppercase prefix letters are matched as their lowercase forms.
        StringBuilder stringBuilder = new StringBuilder(string.toLowerCase().replace("u", "\u00b5"));
        return parseMultiplier(stringBuilder);
    }
}
