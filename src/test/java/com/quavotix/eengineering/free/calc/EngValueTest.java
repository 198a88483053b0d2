/*
 * Checks EngValue's prefix arithmetic. scaleToBase multiplies by a prefix's power of ten, and the
 * prefix is case-sensitive, so "M" and "m" differ. autoPrefix chooses a prefix for a plain value,
 * and convertPrefix expresses a value under another prefix.
 */
package com.quavotix.eengineering.free.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EngValueTest {
    private static final double EPS = 1e-9;

    @Test
    public void scaleToBaseTellsMegaFromMilli() {
        assertEquals(4700, EngValue.scaleToBase(4.7, "k"), EPS);
        assertEquals(4.7e6, EngValue.scaleToBase(4.7, "M"), EPS);
        assertEquals(4.7e-3, EngValue.scaleToBase(4.7, "m"), EPS);
    }

    @Test
    public void autoPrefixPicksOneRange() {
        EngValue mega = EngValue.autoPrefix(4_700_000);
        assertEquals(4.7, mega.getValue(), EPS);
        assertEquals("M", mega.getPrefix());
        // autoPrefix can pick centi: 0.5 becomes 50 with prefix c, not 500 with prefix m.
        EngValue centi = EngValue.autoPrefix(0.5);
        assertEquals(50, centi.getValue(), EPS);
        assertEquals("c", centi.getPrefix());
    }

    @Test
    public void convertPrefixReexpressesValue() {
        EngValue pico = EngValue.convertPrefix(EngValue.autoPrefix(4.7e-9), "p");
        assertEquals(4700, pico.getValue(), 1e-6);
        assertEquals("p", pico.getPrefix());
        // An unknown target prefix "x" gives the base value with an empty prefix, so 4.7 k becomes
        // 4700.
        EngValue base = EngValue.convertPrefix(4.7, "k", "x");
        assertEquals(4700, base.getValue(), EPS);
        assertEquals("", base.getPrefix());
    }
}
