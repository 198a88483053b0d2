package com.quavotix.eengineering.free.calc;

/**
 * Engineering-notation value: a numeric value paired with an SI unit prefix.
 * Supported prefixes: G, M, k, (none), c, m, µ, n, p.
 */
public class EngValue {
    /**
     * Defaults give a plain base-unit value: 0.0 with no prefix.
     */
    private double value = 0.0;
    private String prefix = "";

    // ── Static conversion helpers ─────────────────────────────────────────────

    /** Converts value×10^n (prefix) to the base unit (multiplier = 1). */
    public static double scaleToBase(double value, String prefix) {
        // "M", "m" and "c" are matched case-sensitively, since mega and milli differ only by case.
        // The other prefixes accept either case. Example: (4.7, "k") gives 4700.
        if (prefix.equalsIgnoreCase("G"))      return value * 1E09;
        if (prefix.equals("M"))                return value * 1E06;
        if (prefix.equalsIgnoreCase("k"))      return value * 1000.0;
        if (prefix.equals("c"))                return value / 100.0;
        if (prefix.equals("m"))                return value / 1000.0;
        if (prefix.equalsIgnoreCase("\u00b5")) return value / 1E06;
        if (prefix.equalsIgnoreCase("n"))      return value / 1E09;
        if (prefix.equalsIgnoreCase("p"))      return value / 1E12;
        return value; // no or unknown prefix → treated as base unit
    }

    /**
     * Returns the best human-readable EngValue for a raw SI base-unit value.
     * Examples: 4_700_000 → 4.7 M;  0.00001 → 10 µ;  43 → 43.
     */
    public static EngValue autoPrefix(double baseValue) {
        EngValue ev = new EngValue();
        // Large values are checked from the top threshold down, and small values from the bottom
        // up, so each value lands in exactly one range. For example, 0.05 gives 50 m and 0.5 gives
        // 50 c. A negative value takes the prefix of its magnitude: -4700 gives -4.7 k.
        double magnitude = Math.abs(baseValue);
        if (magnitude >= 1E09) {
            ev.value = baseValue / 1E09;
            ev.prefix = "G";
        } else if (magnitude >= 1E06) {
            ev.value = baseValue / 1E06;
            ev.prefix = "M";
        } else if (magnitude >= 1000.0) {
            ev.value = baseValue / 1000.0;
            ev.prefix = "k";
        } else if (magnitude < 1e-09) {
            ev.value = baseValue * 1E12;
            ev.prefix = "p";
        } else if (magnitude < 1e-06) {
            ev.value = baseValue * 1E09;
            ev.prefix = "n";
        } else if (magnitude < 0.001) {
            ev.value = baseValue * 1E06;
            ev.prefix = "\u00b5";
        } else if (magnitude < 0.1) {
            ev.value = baseValue * 1000.0;
            ev.prefix = "m";
        } else if (magnitude < 1.0) {
            ev.value = baseValue * 100.0;
            ev.prefix = "c";
        } else {
            ev.value = baseValue;
        }
        return ev;
    }

    /** Converts (value, fromPrefix) → EngValue expressed with toPrefix. */
    public static EngValue convertPrefix(double fromValue, String fromPrefix, String toPrefix) {
        EngValue ev = new EngValue();
        double base = scaleToBase(fromValue, fromPrefix);
        // An unknown or empty target yields the base value with an empty prefix. Example: (4.7,
        // "k", "M") gives 0.0047 M.
        if (toPrefix.equalsIgnoreCase("G"))           { ev.value = base / 1E09;   ev.prefix = "G"; }
        else if (toPrefix.equals("M"))                { ev.value = base / 1E06;   ev.prefix = "M"; }
        else if (toPrefix.equalsIgnoreCase("k"))      { ev.value = base / 1000.0; ev.prefix = "k"; }
        else if (toPrefix.equalsIgnoreCase("p"))      { ev.value = base * 1E12;   ev.prefix = "p"; }
        else if (toPrefix.equalsIgnoreCase("n"))      { ev.value = base * 1E09;   ev.prefix = "n"; }
        else if (toPrefix.equalsIgnoreCase("\u00b5")) { ev.value = base * 1E06;   ev.prefix = "\u00b5"; }
        else if (toPrefix.equals("m"))                { ev.value = base * 1000.0; ev.prefix = "m"; }
        else if (toPrefix.equals("c"))                { ev.value = base * 100.0;  ev.prefix = "c"; }
        else { ev.value = base;  ev.prefix = ""; } // no or unknown target → base unit
        return ev;
    }

    /** Convenience overload that extracts value+prefix from an existing EngValue. */
    public static EngValue convertPrefix(EngValue source, String toPrefix) {
        // source must not be null.
        return convertPrefix(source.value, source.prefix, toPrefix);
    }

    // ── Getters ───────────────────────────────────────────────────────────────

    public double getValue()  { return value; }
    public String getPrefix() { return prefix; }
}
