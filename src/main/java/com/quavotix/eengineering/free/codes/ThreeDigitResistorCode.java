/*
 * Decodes and encodes three-character resistor markings with two significant digits. Codes made
 * only of digits are read as two digits times ten to the last digit. Other codes go through
 * parseMultiplier, and any failure raises InvalidValueException naming "3-digit". encode brings a
 * typed value into the 10 to 99 range without snapping it to a series, then writes digits plus an
 * exponent or a form with R as the point.
 */
package com.quavotix.eengineering.free.codes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 3-digit marking code: two significant digits followed by a power-of-ten digit,
 * or digits with R/K/M/G in place of the decimal point.
 */
public class ThreeDigitResistorCode extends MultiplierCode {
    private final int[] aMultipliers2D = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public ThreeDigitResistorCode parse(String code) throws InvalidValueException {
        double aRet;

        if (code.length() != 3)
            throw new InvalidValueException("Incorrect value", "3-digit");

        StringBuilder aSBuf = new StringBuilder(code.toUpperCase());

        try {
            // For "472", digit 2 picks 100, and 47 × 100 gives 4700.
            if (isNumeric(code)) {
                String aFC = String.valueOf(aSBuf.charAt(aSBuf.length() - 1));
                aSBuf.deleteCharAt(aSBuf.length() - 1);

                int aMul = aMultipliers2D[Integer.parseInt(aFC)];
                aRet = Double.parseDouble(aSBuf.toString()) * aMul;

                value = aRet;
                return this;
            } else {
                aRet = parseMultiplier(aSBuf);
            }
        } catch (Exception ex) {
            throw new InvalidValueException("Incorrect value", "3-digit");
        }

        value = aRet;
        return this;
    }

    @Override
    public String encode(String string) {
        double aValue = parseValue(string);
        StringBuilder aSBuf = new StringBuilder();
        double aMultiplier = 1;

        // Zero and negative values return early because the scaling loops would never end for
        // them.
        if (aValue == 0.0) {
            return "000";
        } else if (aValue < 0) {
            return "n/a";
        } else {
            // For example, 4700 becomes 47 with multiplier 100, 4.7 becomes 47 with multiplier
            // 0.1, and 0.47 becomes 47 with multiplier 0.01.
            if (aValue < 10) {
                while (aValue < 10) {
                    aValue *= 10;
                    aMultiplier /= 10;
                }
            } else if (aValue >= 100) {
                while (aValue >= 100) {
                    aValue /= 10;
                    aMultiplier *= 10;
                }
            }
        }

        // A multiplier below 0.01 cannot fit in three characters, and one above the largest table
        // entry has no exponent digit.
        if (aMultiplier < 0.01 || aMultiplier > aMultipliers2D[aMultipliers2D.length - 1]) {
            return "n/a";
        }

        if (aMultiplier >= 1) {
            // The cast drops any fraction, so 4750 scales to 47.5 and encodes as "472".
            aSBuf.append((int) aValue);

            for (int i = 0; i < aMultipliers2D.length; i++) {
                if (aMultipliers2D[i] == aMultiplier) {
                    aSBuf.append(i);
                    break;
                }
            }
        } else {
            // Below 1, R stands for the point. For example, 0.47 prints as "0.47" and becomes
            // "R47", while 4.7 prints as "4.7" and becomes "4R7".
            double v = aValue * aMultiplier;
            DecimalFormat aDF = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            String img;
            if (v < 1) {
                aDF.applyPattern("#0.00");
                img = aDF.format(v);
                aSBuf.append(img.replace("0.", "R"));
            } else {
                aDF.applyPattern("#0.0");
                img = aDF.format(v);
                aSBuf.append(img.replace(".", "R"));
            }
        }

        return aSBuf.toString();
    }

    @Override
    public DecodeOutcome decode(String code) throws InvalidValueException {
        return parse(code);
    }
}
