package com.quavotix.eengineering.free.wire;

public class WireConversions {

    public enum WireUnit {
        MM,
        MM2,
        INCH,
        INCH2,
        KCMIL
    }

    /**
     * Shared π/4 for both area formulas.
     */
    private static double quarterPi = 0.25 * Math.PI;

    /**
     * returns area calculated from given diameter; a factor of 0 counts as 1
     */
    public static double circularArea(double diametr, double factor) {
        // Area is π/4·d²·f. With d = 2 and f = 0 or 1 the area is about 3.1416.
        double f = (factor == 0) ? 1 : factor;
        return quarterPi * (diametr * diametr) * f;
    }

    public static double diameterFromArea(double area, double factor) {
        double f = (factor == 0) ? 1 : factor;
        // The inverse of circularArea: the factor is divided out inside the root. An area of
        // 3.1416 with f = 0 or 1 gives 2.
        return Math.sqrt(area / quarterPi / f);
    }


    /**
     * The same unit returns the input. Only the six listed pairs convert; any other pair, such as
     * MM to MM2, throws ConversionException. One multiplier serves both directions.
     */
    public static double convertLength(double initVal, WireUnit from, WireUnit to) throws ConversionException {

        if (from == to)
            return initVal;
        double multiplier = 1.0;

        // - diameter
        if (from == WireUnit.MM && to == WireUnit.INCH)
            multiplier = 0.0393701;
        else if (from == WireUnit.INCH && to == WireUnit.MM)
            multiplier = 25.4;
        // - area
        else if (from == WireUnit.MM2 && to == WireUnit.INCH2)
            multiplier = 0.00155;
        else if (from == WireUnit.INCH2 && to == WireUnit.MM2)
            multiplier = 645.16;
        else if (from == WireUnit.MM2 && to == WireUnit.KCMIL)
            return initVal / 0.5067;     //from square mm to kCMIL
        else if (from == WireUnit.KCMIL && to == WireUnit.MM2)
            return initVal * 0.5067;  //from kCMIL to square mm
        // Unknown conversion
        else
            throw new ConversionException("The not supported convert value.", "ConvertConductor", 0);

        return initVal * multiplier;
    }

    public static long awgFromDiameter(double diameter, WireUnit from) {

        // d(mm)=0.127 * 92 ^(-(AWG-36)/39)
        // AWG=ln(d/0.127)*(-39/ln(92))+36
        double diam_0_mm = 0.127;
        double diam_0_inch = 0.005;
        double AWG;
        // A diameter of 0.127 mm (0.005 in) is AWG 36. Units other than INCH or MM give 0. A zero
        // diameter rounds to Long.MAX_VALUE and a negative one gives 0.
        if (from == WireUnit.INCH)
            AWG = Math.log(diameter / diam_0_inch) * -39.0 / Math.log(92.0) + 36;
        else if (from != WireUnit.MM)
            AWG = 0;
        else
            AWG = Math.log(diameter / diam_0_mm) * -39.0 / Math.log(92.0) + 36;
        return Math.round(AWG);
    }

//------------------------------------------------------------------

    public static String leadingZeros(double v) {
        StringBuilder res = new StringBuilder();
        if (v > 0)
            return "";
        else {
            for (; v <= 0; v += 1)
                res.append("0");
            return (res.toString());
        }

    }
}
