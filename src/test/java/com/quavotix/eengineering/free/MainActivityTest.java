package com.quavotix.eengineering.free;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTest {

    @Test
    public void startOpensTheResistorPages() {
        assertArrayEquals(new String[]{"Resistor color code", "Resistor value to color bands", "Parallel resistors",
                "Resistors in series", "Decode from alphanumeric", "Encode in alphanumeric", "Resistive divider",
                "Resistor for the LED"}, tabTitles());
        assertNotNull(page());
        assertNotNull(findText(activity.findViewById(R.id.adView), "Ad"));
    }
}
