/*
 * Checks the ESeries lookups of the nearest standard value. nearestBase gives the table entry as
 * an integer, two digits for E24 and three for E96 and E192. nearestIndex gives the power of ten
 * that scales that entry back near the input, and nearestValue gives the entry in table units.
 */
package com.quavotix.eengineering.free.calc;

import static org.junit.Assert.assertEquals;

import com.quavotix.eengineering.free.calc.ESeries.Series;
import org.junit.Test;

public class ESeriesTest {
    private final ESeries series = new ESeries();

    @Test
    public void nearestEntryInTableDigitsWithPowerOfTen() {
        // 4400 gives 43 × 10^2 = 4300 in E24.
        assertEquals(43, series.nearestBase(4400, Series.EIA_24));
        assertEquals(2, series.nearestIndex(4400, Series.EIA_24));
        // 4.7 gives 47 with index -1, since 47 × 10^-1 = 4.7.
        assertEquals(47, series.nearestBase(4.7, Series.EIA_24));
        assertEquals(-1, series.nearestIndex(4.7, Series.EIA_24));
        assertEquals(470, series.nearestBase(47000, Series.EIA_192));
        assertEquals(475, series.nearestBase(47000, Series.EIA_96));
    }

    @Test
    public void topOfDecadeGoesToNextDecadeFirstEntry() {
        // 9.9 rounds up past the decade's last entry to 10 × 10^0; in the same way, 0.995 gives
        // 100 × 10^-2 = 1.
        assertEquals(10, series.nearestBase(9.9, Series.EIA_24));
        assertEquals(0, series.nearestIndex(9.9, Series.EIA_24));
        assertEquals(100, series.nearestBase(0.995, Series.EIA_192));
        assertEquals(-2, series.nearestIndex(0.995, Series.EIA_192));
    }

    @Test
    public void nearestValueIsInTableUnitsAndStaysInTheTable() {
        assertEquals(47, series.nearestValue(470, Series.EIA_24), 0);
        assertEquals(475, series.nearestValue(4.75, Series.EIA_96), 0);
        // 990 is nearer to 1000 than to 976, yet nearestValue returns 976, the table's last entry,
        // instead of moving to the next decade.
        assertEquals(976, series.nearestValue(990, Series.EIA_96), 0);
    }
}
