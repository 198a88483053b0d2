package com.quavotix.eengineering.free.calc;

/**
 * IEC 60063 preferred-number series. A positive value is matched to the nearest table entry and
 * written as base × 10^index, where base is the entry in the table's own digits: E24 has two
 * digits (10..91), E96 and E192 have three (100..976 and 100..988). Example: 4700 on E24 gives
 * base 47 and index 2. Nearest means the smallest plain difference; a tie keeps the lower entry.
 */
public class ESeries {

    public enum Series { EIA_24, EIA_96, EIA_192 }

    private static final int[] E24 = {
            10, 11, 12, 13, 15, 16, 18, 20, 22, 24, 27, 30, 33, 36, 39, 43, 47, 51, 56, 62, 68, 75, 82, 91};

    // Every second entry, starting with the first, is the E96 entry.
    private static final int[] E192 = {
            100, 101, 102, 104, 105, 106, 107, 109, 110, 111, 113, 114, 115, 117, 118, 120,
            121, 123, 124, 126, 127, 129, 130, 132, 133, 135, 137, 138, 140, 142, 143, 145,
            147, 149, 150, 152, 154, 156, 158, 160, 162, 164, 165, 167, 169, 172, 174, 176,
            178, 180, 182, 184, 187, 189, 191, 193, 196, 198, 200, 203, 205, 208, 210, 213,
            215, 218, 221, 223, 226, 229, 232, 234, 237, 240, 243, 246, 249, 252, 255, 258,
            261, 264, 267, 271, 274, 277, 280, 284, 287, 291, 294, 298, 301, 305, 309, 312,
            316, 320, 324, 328, 332, 336, 340, 344, 348, 352, 357, 361, 365, 370, 374, 379,
            383, 388, 392, 397, 402, 407, 412, 417, 422, 427, 432, 437, 442, 448, 453, 459,
            464, 470, 475, 481, 487, 493, 499, 505, 511, 517, 523, 530, 536, 542, 549, 556,
            562, 569, 576, 583, 590, 597, 604, 612, 619, 626, 634, 642, 649, 657, 665, 673,
            681, 690, 698, 706, 715, 723, 732, 741, 750, 759, 768, 777, 787, 796, 806, 816,
            825, 835, 845, 856, 866, 876, 887, 898, 909, 920, 931, 942, 953, 965, 976, 988};

    // The same values as the table in codes/Eia96Code.
    private static final int[] E96 = new int[96];

    static {
        for (int i = 0; i < E96.length; i++)
            E96[i] = E192[2 * i];
    }

    /**
     * The nearest entry in the table's digits. A value nearer to the next decade's first entry
     * than to the last one gives that first entry: 9.9 on E24 gives 10 (with index 0).
     */
    public int nearestBase(double value, Series series) {
        return match(value, series)[0];
    }

    /**
     * The power of ten that goes with nearestBase: 4700 on E24 gives 2, 4.7 gives -1, 9.9 gives 0.
     */
    public int nearestIndex(double value, Series series) {
        return match(value, series)[1];
    }

    /**
     * The nearest entry of the table itself, in table units, whatever the value's decade: 470 and
     * 4.7 on E24 both give 47. It stays in the table, so 990 on E96 gives 976, and a code written
     * from it keeps its number of digits.
     */
    public double nearestValue(double value, Series series) {
        return match(value, series)[2];
    }

    private static int[] table(Series series) {
        switch (series) {
            case EIA_24: return E24;
            case EIA_96: return E96;
            default:     return E192;
        }
    }

    /**
     * Returns {base, index, the nearest entry of the table itself}. Throws
     * IllegalArgumentException for zero, negative, infinite or NaN values.
     */
    private static int[] match(double value, Series series) {
        if (!(value > 0) || Double.isInfinite(value)) {
            throw new IllegalArgumentException("Value must be positive and finite: " + value);
        }
        int[] t = table(series);
        int digits = t[0] >= 100 ? 3 : 2;
        // Brings the value into the table's range, e.g. 4700 on E24 becomes 47 with index 2.
        int index = (int) Math.floor(Math.log10(value)) - (digits - 1);
        double mantissa = index < 0 ? value * Math.pow(10, -index) : value / Math.pow(10, index);
        int best = 0;
        for (int i = 1; i < t.length; i++) {
            if (Math.abs(t[i] - mantissa) < Math.abs(t[best] - mantissa)) {
                best = i;
            }
        }
        // The next decade's first entry, 10 × t[0] in these units, may be nearer than the last.
        if (Math.abs(t[0] * 10.0 - mantissa) < Math.abs(t[best] - mantissa)) {
            return new int[] {t[0], index + 1, t[best]};
        }
        return new int[] {t[best], index, t[best]};
    }
}
