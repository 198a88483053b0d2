/*
 * The base for codes that use R, K, M or G in place of the decimal point. parseValue uppercases
 * the text, and parseMultiplier finds the first such letter, puts a point in its place and passes
 * the number with that letter to EngValue.scaleToBase. Subclasses store their result in value and
 * read it back through getValue.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.EngValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MultiplierCode extends DecodeOutcome {
    protected double value = 0.0;
    protected String unit = "";
    protected double tolerance = 0.0;
    protected int precision = 0;

    public double getValue() {
        return value;
    }

    private Pattern pattern = null;

    protected double parseMultiplier(StringBuilder stringBuilder) {
        // Plain numbers such as "470" reach scaleToBase with this empty letter.
        String letter = "";

        if (pattern == null)
            pattern = Pattern.compile("[RKMG]");

        Matcher matcher = pattern.matcher(stringBuilder);
        boolean found = matcher.find();
        if (found) {
            int index = matcher.start();
            letter = String.valueOf(stringBuilder.charAt(index));

            // Before scaling, "R47" reads as 0.47, "10K" as 10 and "4K7" as 4.7.
            if (index == 0) {
                stringBuilder.replace(0, 1, "0.");
            } else if (index == stringBuilder.length() - 1) {
                stringBuilder.deleteCharAt(index);
            } else {
                stringBuilder.replace(index, index + 1, ".");
            }
        }

        String aS = stringBuilder.toString();
        double aRet = Double.parseDouble(aS);

        return EngValue.scaleToBase(aRet, letter);
    }

    public double getTolerance() {
        return tolerance;
    }

    protected double parseValue(String string) {
        StringBuilder stringBuilder = new StringBuilder(string.toUpperCase());
        return parseMultiplier(stringBuilder);
    }
}
