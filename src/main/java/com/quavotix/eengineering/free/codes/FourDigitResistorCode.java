/*
 * Decodes and encodes four-character resistor markings. parse accepts two kinds of code and
 * reports any failure as an InvalidValueException naming "4-digit". Four digits are read as three
 * significant digits times ten to the last digit; other codes go through
 * MultiplierCode.parseMultiplier. encode reads a typed value, scales it into the 100 to 999 range
 * while tracking the power of ten, and replaces it with a standard series value. The result is
 * then written either as digits plus an exponent digit or with R as the decimal point.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.ESeries;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 4-digit marking code: three significant digits followed by a power-of-ten digit,
 * or digits with R/K/M/G in place of the decimal point.
 */
public class FourDigitResistorCode extends MultiplierCode {
    /**
     * Entry i is ten to the power i, so the exponent digit indexes this array directly.
     */
    private final int[] aMultipliers2D = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public FourDigitResistorCode parse(String code) throws InvalidValueException {
        double aRet;

        if (code.length() != 4)
            throw new InvalidValueException("Incorrect value", "4-digit");

        StringBuilder aSBuf = new StringBuilder(code.toUpperCase());

        try {
            // For "4702", the last digit 2 picks 100, and 470 × 100 gives 47000.
            if (isNumeric(code)) {
                String numCode = String.valueOf(aSBuf.charAt(aSBuf.length() - 1));
                aSBuf.deleteCharAt(aSBuf.length() - 1);

                int aMul = aMultipliers2D[Integer.parseInt(numCode)];
                aRet = Double.parseDouble(aSBuf.toString()) * aMul;

                value = aRet;
                return this;
            } else {
                aRet = parseMultiplier(aSBuf);
            }
        } catch (Exception ex) {
            // Every exception, whether from a bad digit, an index out of range or a parse error,
            // becomes this same InvalidValueException.
            throw new InvalidValueException("Incorrect value", "4-digit");
        }

        value = aRet;
        return this;
    }

    @Override
    public String encode(String string) {
        // parseValue reads inputs such as "4K7" through parseMultiplier, so the loops below see a
        // plain number.
        double aValue = parseValue(string);
        StringBuilder aSBuf = new StringBuilder();
        double aMultiplier = 1;

        // Zero and negative values return early because the scaling loops below would never end
        // for them.
        if (aValue == 0.0) {
            return "0000";
        } else if (aValue < 0) {
            return "n/a";
        } else {
            // Scaling keeps three digits before the point. For example, 47 becomes 470 with
            // multiplier 0.1, and 47000 becomes 470 with multiplier 100.
            if (aValue < 100) {
                while (aValue < 100) {
                    aValue *= 10;
                    aMultiplier /= 10;
                }
            } else if (aValue >= 1000) {
                while (aValue >= 1000) {
                    aValue /= 10;
                    aMultiplier *= 10;
                }
            }

            // The EIA-24 result times 10 is compared with the scaled value; if they differ, the
            // EIA-96 nearest value is used instead.
            double nearestStd = new ESeries().nearestValue(aValue, ESeries.Series.EIA_24) * 10;
            if (nearestStd != aValue) {
                nearestStd = new ESeries().nearestValue(aValue, ESeries.Series.EIA_96);
            }

            // With a multiplier of 1 or more, the code is the three digits followed by the index
            // of the multiplier, so 470 with multiplier 100 gives "4702".
            if (aMultiplier >= 1) {
                aSBuf.append((int) nearestStd);

                for (int i = 0; i < aMultipliers2D.length; i++) {
                    if (aMultipliers2D[i] == aMultiplier) {
                        aSBuf.append(i);
                        break;
                    }
                }
            } else {
                DecimalFormat aDF;

                // Below 1, the value is restored to its real size and R replaces the point. For
                // example, 4.7 scales to 470 with multiplier 0.01, prints as "4.7" and becomes
                // "4R7". A trailing "0" then makes it "4R70". A result longer than four characters
                // loses its first character instead.
                nearestStd *= aMultiplier;
                aDF = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
                aDF.applyPattern("#0.0##");

                String img = aDF.format(nearestStd);
                aSBuf.append(img.replace(".", "R"));
                if (aSBuf.length() >= 4) {
                    if (aSBuf.length() > 4) {
                        aSBuf.deleteCharAt(0);
                    }
                } else {
                    aSBuf.append("0");
                }
            }
        }

        return aSBuf.toString();
    }

    @Override
    public DecodeOutcome decode(String code) throws InvalidValueException {
        return parse(code);
    }
}
