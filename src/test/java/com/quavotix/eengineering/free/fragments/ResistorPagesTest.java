/*
 * Drives the eight resistor pages, tabs 0 to 7, through helpers inherited from AppTest. It checks
 * the result texts, band colours, spinner selections, errors and focus that each input produces.
 * Colours are read from the band views' ColorDrawable backgrounds and compared as ARGB ints. The
 * parallel and series tests also remake a page's view while its fragment is kept, then calculate
 * again on the new view.
 */
package com.quavotix.eengineering.free.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;

import com.quavotix.eengineering.free.AppTest;
import com.quavotix.eengineering.free.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The eight resistor pages, reached from the app's start (it opens on the resistor category).
 */
public class ResistorPagesTest extends AppTest {
    /**
     * Opaque ARGB values, compared exactly with the band backgrounds, so a band painted in a near
     * shade still fails.
     */
    private static final int YELLOW = 0xFFFFFF00, VIOLET = 0xFF8B00FF, RED = 0xFFFF0000, GOLD = 0xFFFFD700,
            SILVER = 0xFFC0C0C0;

    private static int color(View page, int id) {
        // Assumes the band's background is a ColorDrawable: any other drawable throws
        // ClassCastException, and a missing background throws NullPointerException.
        return ((ColorDrawable) page.findViewById(id).getBackground()).getColor();
    }

    private static void clickAll(View page, int... ids) {
        // Clicks in the order given, which for band buttons means band 1 first.
        for (int id : ids)
            click(page, id);
    }

    /**
     * Makes the page's view again while its fragment is kept, types the two values in ohms into the
     * first two rows (field and unit spinner ids) and taps calculate. Returns the new view.
     */
    private View remakeAndCalculate(View page, int[] rows, int calculate, String first, String second) {
        // From here on the new view is used, and it is the one returned, so callers must drop
        // their old reference.
        page = remade(page);
        type(page, rows[0], first);
        pick(page, rows[1], "\u03A9");
        type(page, rows[2], second);
        pick(page, rows[3], "\u03A9");
        click(page, calculate);
        return page;
    }

    @Test
    public void colourBandsGiveTheValue() {
        View page = openTab(0);
        // Yellow 4, violet 7, red ×100 and gold ±5% give 47 × 100 = 4700 Ω, shown as 4.7kΩ±5%.
        clickAll(page, R.id.btnOneBand_Yellow, R.id.btnTwoBands_Violet, R.id.btnFourBands_Red, R.id.btnFiveBands_Gold);
        shows(page, R.id.textResult, "4.7k\u03A9\u00B15%");
        assertEquals(YELLOW, color(page, R.id.tvBand1));
        assertEquals(GOLD, color(page, R.id.tvBand5));

        click(page, R.id.rbnSixBands);
        // Switching to six bands is expected to reset the result to 0 before any band is picked.
        shows(page, R.id.textResult, "0");
        // Brown 1, black 0 and black 0, then brown ×10, brown ±1% and brown 100 ppm/K give 100 ×
        // 10 = 1000 Ω.
        clickAll(page, R.id.btnOneBand_Brown, R.id.btnTwoBands_Black, R.id.btnThreeBands_Black,
                R.id.btnFourBands_Brown, R.id.btnFiveBands_Brown, R.id.btnSixBands_Brown);
        shows(page, R.id.textResult, "1k\u03A9\u00B11%100ppm/K");
    }

    @Test
    public void valueGivesColourBands() {
        View page = openTab(1);
        // 4700 = 47 × 10², so yellow, violet, a red multiplier and gold for the default ±5%.
        type(page, R.id.edtResistorValue, "4700");
        click(page, R.id.btnCalcCodeToColor);
        assertEquals(YELLOW, color(page, R.id.tvBand1Code));
        assertEquals(VIOLET, color(page, R.id.tvBand2Code));
        assertEquals(RED, color(page, R.id.tvBand4Code));
        assertEquals(GOLD, color(page, R.id.tvBand5Code));
        assertTrue(page.findViewById(R.id.tvBand5Code).isShown());

        // Three bands force the first tolerance entry, the default is the third.
        click(page, R.id.rbnThreeBandsCode);
        assertEquals("\u00B120%", ((Spinner) page.findViewById(R.id.spnSelectTolerance)).getSelectedItem());
        click(page, R.id.rbnFourBandsCode);
        assertEquals("\u00B15%", ((Spinner) page.findViewById(R.id.spnSelectTolerance)).getSelectedItem());

        View value = page.findViewById(R.id.edtResistorValue);
        // Emptying the field does not take focus; only calculate is expected to move focus to the
        // empty value.
        type(page, R.id.edtResistorValue, "");
        assertFalse(value.hasFocus());
        click(page, R.id.btnCalcCodeToColor);
        assertTrue(value.hasFocus());

        // 0.47 Ω is 47 × 0.01: yellow, violet, silver.
        type(page, R.id.edtResistorValue, "0.47");
        click(page, R.id.btnCalcCodeToColor);
        assertEquals(YELLOW, color(page, R.id.tvBand1Code));
        assertEquals(VIOLET, color(page, R.id.tvBand2Code));
        assertEquals(SILVER, color(page, R.id.tvBand4Code));
    }

    @Test
    public void parallelResistors() {
        View page = openTab(2);
        type(page, R.id.edtpResistor1, "1");
        pick(page, R.id.spnSelectFirstRes, "k\u03A9");
        type(page, R.id.edtpResistor2, "1");
        pick(page, R.id.spnSelectSecondRes, "k\u03A9");
        click(page, R.id.btnCalculateResistance);
        // 1 kΩ ∥ 1 kΩ = 1000 × 1000 / 2000 = 500 Ω, printed with one decimal.
        shows(page, R.id.txtViewResult, "500.0\u03A9");

        type(page, R.id.edtpResistor2, "");
        click(page, R.id.btnCalculateResistance);
        // With the second value empty, the result falls back to 0 and focus moves to that field.
        shows(page, R.id.txtViewResult, "0");
        assertTrue(page.findViewById(R.id.edtpResistor2).hasFocus());

        page = remakeAndCalculate(page, new int[] {R.id.edtpResistor1, R.id.spnSelectFirstRes,
                R.id.edtpResistor2, R.id.spnSelectSecondRes}, R.id.btnCalculateResistance, "2.2", "2.2");
        // On the remade view, 2.2 ∥ 2.2 = 2.2 × 2.2 / 4.4 = 1.1 Ω.
        shows(page, R.id.txtViewResult, "1.1\u03A9");
    }

    @Test
    public void seriesResistors() {
        View page = openTab(3);
        type(page, R.id.edtpResistor1Ser, "1");
        pick(page, R.id.spnSelectFirstResSer, "k\u03A9");
        type(page, R.id.edtpResistor2Ser, "2.2");
        pick(page, R.id.spnSelectSecondResSer, "k\u03A9");
        click(page, R.id.btnCalculateResistanceSer);
        // 1000 + 2200 = 3200 Ω; after the remake, 4.7 + 2.2 is expected to print as 6.9 Ω.
        shows(page, R.id.txtViewResultSer, "3200.0\u03A9");

        page = remakeAndCalculate(page, new int[] {R.id.edtpResistor1Ser, R.id.spnSelectFirstResSer,
                R.id.edtpResistor2Ser, R.id.spnSelectSecondResSer}, R.id.btnCalculateResistanceSer, "4.7", "2.2");
        shows(page, R.id.txtViewResultSer, "6.9\u03A9");
    }

    @Test
    public void threeDigitMarkingGivesTheValue() {
        View page = openTab(4);
        type(page, R.id.edtInputResistorCode, "472");
        click(page, R.id.btnCalculateEncodeAlphaNumeric);
        // 472 is 47 × 10² = 4700 Ω; below, a two-digit code is rejected with the standard
        // invalid-value text, and 000 reads as a jumper.
        shows(page, R.id.tvEncodeAlphaNumericResult, "4.7k\u03A9");

        type(page, R.id.edtInputResistorCode, "47");
        click(page, R.id.btnCalculateEncodeAlphaNumeric);
        shows(page, R.id.tvEncodeAlphaNumericResult, activity.getString(R.string.invalid_value_standard));

        type(page, R.id.edtInputResistorCode, "000");
        click(page, R.id.btnCalculateEncodeAlphaNumeric);
        shows(page, R.id.tvEncodeAlphaNumericResult, "Jumper");
    }

    @Test
    public void eia96AndBs1852MarkingsGiveValueAndTolerance() {
        View page = openTab(4);
        click(page, R.id.rbSMD_EIA_96);
        type(page, R.id.edtInputResistorCode, "01C");
        click(page, R.id.btnCalculateEncodeAlphaNumeric);
        // In EIA-96, code 01 stands for 100 and C for ×100, which gives 10 kΩ with the series'
        // ±1%.
        shows(page, R.id.tvEncodeAlphaNumericResult, "10k\u03A9\u00B11%");

        click(page, R.id.rbSMD_BS_1852);
        type(page, R.id.edtInputResistorCode, "4K7J");
        click(page, R.id.btnCalculateEncodeAlphaNumeric);
        // In BS 1852 the K is both the decimal point and the kilo multiplier, and J is ±5%.
        shows(page, R.id.tvEncodeAlphaNumericResult, "4.7k\u03A9\u00B15%");
    }

    @Test
    public void valueGivesTheFiveMarkingsAsTyped() {
        View page = openTab(5);
        pick(page, R.id.spnAlphaNumericResistor, "k\u03A9");
        type(page, R.id.edtInputAlphaNumericResistorCode, "4.7");
        shows(page, R.id.tvAlphaNumericSMDResistor2, "S3");
        // 472 and 4701 are the three- and four-digit codes for 4700 Ω: 47 × 10² and 470 × 10¹.
        shows(page, R.id.tvAlphaNumericSMDResistor3, "472");
        shows(page, R.id.tvAlphaNumericSMDResistor4, "4701");
        // The EIA-96 marking and the last field both use 4.75 kΩ, which is code 66 for 475 with a
        // ×10 letter.
        shows(page, R.id.tvAlphaNumericSMDResistor_eia96, "66B or 66H");
        shows(page, R.id.tvAlphaNumericResistor, "4.75k");

        // A comma used as the decimal separator is expected to make all five outputs show the
        // invalid-value text.
        type(page, R.id.edtInputAlphaNumericResistorCode, "4,7");
        for (int id : new int[] {R.id.tvAlphaNumericSMDResistor2, R.id.tvAlphaNumericSMDResistor3,
                R.id.tvAlphaNumericSMDResistor4, R.id.tvAlphaNumericSMDResistor_eia96, R.id.tvAlphaNumericResistor})
            shows(page, id, activity.getString(R.string.Invalidate_value));
    }

    @Test
    public void resistiveDivider() {
        View page = openTab(6);
        type(page, R.id.edtInputUin, "10");
        type(page, R.id.edtInputR1, "1000");
        type(page, R.id.edtInputR2, "1000");
        click(page, R.id.btnCalculateResistiveDivider);
        // 10 × 1000 / (1000 + 1000) = 5 V, and the coefficient is 5 / 10 = 0.5.
        shows(page, R.id.tvUoutOrR2, "5V");
        shows(page, R.id.tvDividerCoefficient, "0.5");

        click(page, R.id.rbFindR1);
        type(page, R.id.edtInputUin, "12");
        type(page, R.id.edtInputUout, "5");
        click(page, R.id.btnCalculateResistiveDivider);
        // With 1000 Ω still typed from before, 1000 × 5 / (12 − 5) = 714.286 Ω.
        shows(page, R.id.tvUoutOrR2, "714.286\u03A9");

        type(page, R.id.edtInputUin, "5");
        type(page, R.id.edtInputUout, "12");
        click(page, R.id.btnCalculateResistiveDivider);
        // An output voltage above the input is expected to put the error on the input field.
        assertEquals(activity.getString(R.string.resistor_devider_errorUinUout), error(page, R.id.edtInputUin));
    }

    @Test
    public void ledResistor() {
        View page = openTab(7);
        type(page, R.id.edtInputLedVin, "5");
        type(page, R.id.edtInputLedVdiodes, "2");
        type(page, R.id.edtInputLedIdiodes, "20");
        pick(page, R.id.spnSelectAmpLed, "mA");
        click(page, R.id.btnCalcLedResistor);
        shows(page, R.id.tvResultLedR, "200\u03A9 P = 55.556mW");

        type(page, R.id.edtInputLedVin, "1.5");
        click(page, R.id.btnCalcLedResistor);
        // A 1.5 V input is below the 2 V typed for the LEDs, so the input field is expected to
        // carry the vin_below_vled error.
        assertEquals(activity.getString(R.string.vin_below_vled), error(page, R.id.edtInputLedVin));
    }
}
