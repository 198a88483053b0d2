/*
 * Drives the Integrated circuits and Calculators pages of the running activity through helpers
 * inherited from AppTest. Each test opens a category and then a tab by index, types into fields
 * and picks spinner units. It then checks texts, errors, enabled states and focus. The expected
 * strings fix both the formulas and how each result is rounded and printed. Tab indices follow the
 * order of the category's tabs, and the first test checks that order for the circuit pages.
 */
package com.quavotix.eengineering.free.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavotix.eengineering.free.AppTest;
import com.quavotix.eengineering.free.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "Integrated circuits" and "Calculators" pages, used through MainActivity. */
public class CircuitCalculatorPagesTest extends AppTest {
    /**
     * shown matches this by exact whole-text equality, so the wording here must match the message
     * shown in the app character for character.
     */
    private static final String FULL_VERSION = "Only in a full version";

    /**
     * Uses the generic findViewById, so a view of another type fails with ClassCastException here
     * and an unknown id gives null.
     */
    private static EditText field(View page, int id) {
        return page.findViewById(id);
    }

    /** How many views in the window show this text. */
    private static int shown(View root, String text) {
        // Counts the view itself only when it is a TextView (buttons and edit fields included)
        // whose whole text equals the message and that isShown, which needs it and every ancestor
        // visible and attached, so hidden copies are not counted.
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown() ? 1 : 0;
        // Recurses depth first through every child, so the count covers the whole tree under root.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                n += shown(((ViewGroup) root).getChildAt(i), text);
        return n;
    }

    @Test
    public void everyCircuitPageButtonShowsTheFullVersionMessage() {
        openCategory("Integrated circuits");
        // titles, buttons and the tab position are all paired by index i, so the arrays must keep
        // the same order as the tabs.
        String[] titles = {"LM317 current", "LM317 voltage", "TL431", "TL431 (simple)",
                "NE555 astable (frequency and period)", "NE555 astable (components)",
                "NE555 monostable (period)", "NE555 monostable (components)"};
        int[] buttons = {R.id.btnCalculateLM317Current, R.id.btnCalculateLM317Voltage, R.id.btnCalculateTL431,
                R.id.btnCalculateTL431Simple, R.id.btnCalculateNE555AStableFrequencyPeriod,
                R.id.btnCalculateNE555AStableComponents, R.id.btnCalculateNE555MonostableFrequency_Period,
                R.id.btnCalculateNE555MonostableCV};
        // The decor view is searched instead of the page, so a message placed anywhere in the
        // activity's window is counted.
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(titles[i], tabTitles()[i]);
            View page = openTab(i);
            // Comparing counts before and after each click means a message still visible from an
            // earlier tab cannot make this tab pass.
            int before = shown(window, FULL_VERSION);
            click(page, buttons[i]);
            // The title is the assertion message, so a failure names the page whose button did not
            // add the message.
            assertEquals(titles[i], before + 1, shown(window, FULL_VERSION));
        }
    }

    @Test
    public void ne555ComponentsModeClearsTheFieldsAndSwitchesWhichAreEditable() {
        openCategory("Integrated circuits");
        // Tab 5 is NE555 astable (components); at first only frequency and duty cycle accept
        // input.
        View page = openTab(5);
        EditText frequency = field(page, R.id.edtCircuitNE555ComponentsFrequency);
        EditText period = field(page, R.id.edtCircuitNE555ComponentsPeriod);
        EditText duty = field(page, R.id.edtCircuitNE555ComponentsDutyCycle);
        EditText tH = field(page, R.id.edtCircuitNE555ComponentstH);
        EditText tL = field(page, R.id.edtCircuitNE555ComponentstL);
        assertTrue(frequency.isEnabled() && duty.isEnabled());
        assertFalse(period.isEnabled() || tH.isEnabled() || tL.isEnabled());
        assertFalse(field(page, R.id.edtCircuitNE555Components_C1).isEnabled());

        type(page, R.id.edtCircuitNE555ComponentsFrequency, "1000");
        type(page, R.id.edtCircuitNE555ComponentsDutyCycle, "60");
        // Switching mode is expected to wipe the values typed just before and to move focus to the
        // first newly enabled field.
        clickText(page, "High and low times");
        assertEquals("", frequency.getText().toString());
        assertEquals("", duty.getText().toString());
        assertTrue(tH.isEnabled() && tL.isEnabled() && tH.hasFocus());
        assertFalse(frequency.isEnabled() || period.isEnabled() || duty.isEnabled());

        clickText(page, "Period and duty cycle");
        assertTrue(period.isEnabled() && duty.isEnabled() && period.hasFocus());
        assertFalse(frequency.isEnabled() || tH.isEnabled() || tL.isEnabled());
    }

    @Test
    public void powerFromVoltageAndCurrent() {
        openCategory("Calculators");
        View page = openTab(0);
        pick(page, R.id.spnSelectCurrentPowerCalculator, "mA");
        type(page, R.id.edtCalculatorsPowerVolts, "12");
        type(page, R.id.edtCalculatorsPowerCurrent, "500");
        // 12 V × 500 mA = 12 × 0.5 = 6 W, printed without decimals.
        shows(page, R.id.txtCalculatorsResultPower, "6");
    }

    @Test
    public void voltageFromPowerAndCurrent() {
        openCategory("Calculators");
        View page = openTab(1);
        type(page, R.id.edtCalculatorsPowerCurrent2, "2");
        type(page, R.id.edtCalculatorsPowerPower2, "10");
        // P / I = 10 / 2 = 5 V.
        shows(page, R.id.txtCalculatorsVoltageResult, "5");
    }

    @Test
    public void currentFromPowerAndVoltageAndZeroVoltageError() {
        openCategory("Calculators");
        View page = openTab(2);
        type(page, R.id.edtCalculatorsPowerPower2, "60");
        type(page, R.id.edtCalculatorsPowerCurrent_I, "230");
        // 60 W / 230 V = 0.2608695652173…, expected here with twelve decimals.
        shows(page, R.id.txtCalculatorsResultCurrent, "0.260869565217");

        // Retyping 0 keeps the typed text, sets the error on that field, gives it focus and is
        // expected to reset the result to 0.
        type(page, R.id.edtCalculatorsPowerCurrent_I, "0");
        EditText voltage = field(page, R.id.edtCalculatorsPowerCurrent_I);
        assertEquals("0", voltage.getText().toString());
        assertEquals("The voltage not can have a value of zero", voltage.getError().toString());
        assertTrue(voltage.hasFocus());
        shows(page, R.id.txtCalculatorsResultCurrent, "0");
    }

    @Test
    public void powerDissipatedInResistorAndZeroResistanceError() {
        openCategory("Calculators");
        View page = openTab(3);
        pick(page, R.id.spnSelectVoltsPowerDissipatedResistorCalculator, "kΩ");
        pick(page, R.id.spnSelectCurrentPowerDissipatedCalculator, "mA");
        type(page, R.id.edtCalculatorsPowerDissipatedResistor, "1");
        type(page, R.id.edtCalculatorsPowerDissipatedCurrent, "20");
        // I²R = 0.02² × 1000 = 0.4 W, with the current entered in mA and the resistance in kΩ.
        shows(page, R.id.tvPowerDissipatedInResistorResult, "0.4");

        // The current is cleared so that volts and resistance are the inputs; the zero error must
        // land on the resistance field alone, which the null check on the current field confirms.
        type(page, R.id.edtCalculatorsPowerDissipatedCurrent, "");
        type(page, R.id.edtCalculatorsPowerDissipatedVolts, "5");
        type(page, R.id.edtCalculatorsPowerDissipatedResistor, "0");
        EditText resistance = field(page, R.id.edtCalculatorsPowerDissipatedResistor);
        assertEquals("The resistor not can have a value of zero", resistance.getError().toString());
        assertTrue(resistance.hasFocus());
        assertNull(field(page, R.id.edtCalculatorsPowerDissipatedCurrent).getError());
        shows(page, R.id.tvPowerDissipatedInResistorResult, "0");
    }

    @Test
    public void frequencyConverterFillsTheOtherTwoFieldsInTheirUnits() {
        openCategory("Calculators");
        View page = openTab(4);
        pick(page, R.id.spnSelectFrequency, "kHz");
        pick(page, R.id.spnSelectPeriod, "mS");
        type(page, R.id.edtCalculatorsPeriod, "1");
        // A 1 ms period is 1 kHz, and the wavelength matches 299792458 / 1000 = 299792.458.
        shows(page, R.id.edtCalculatorsFrequency, "1");
        shows(page, R.id.edtCalculatorsWaveLength, "299792.458");

        pick(page, R.id.spnSelectFrequency, "MHz");
        pick(page, R.id.spnSelectPeriod, "µS");
        type(page, R.id.edtCalculatorsFrequency, "2");
        // 2 MHz gives a 0.5 µs period and a wavelength of 299792458 / 2000000 = 149.896229.
        shows(page, R.id.edtCalculatorsPeriod, "0.5");
        shows(page, R.id.edtCalculatorsWaveLength, "149.896229");

        pick(page, R.id.spnSelectPeriod, "nS");
        pick(page, R.id.spnSelectWavelength, "cM");
        type(page, R.id.edtCalculatorsWaveLength, "50");
        // 50 cm is 0.5 m, so the frequency is 299792458 / 0.5 Hz = 599.584916 MHz (the unit is
        // still MHz), and the period is 1 / 599584916 s = 1.66782048 ns.
        shows(page, R.id.edtCalculatorsFrequency, "599.584916");
        shows(page, R.id.edtCalculatorsPeriod, "1.66782048");
    }

    @Test
    public void rcFilterCutOffFrequencyAndChosenRc() {
        openCategory("Calculators");
        View page = openTab(5);
        pick(page, R.id.spnRCFilterInputC, "nF");
        pick(page, R.id.spnRCFilterInputR, "kΩ");
        type(page, R.id.edtRCFilterInputC, "100");
        type(page, R.id.edtRCFilterInputR, "1");
        clickText(page, "Cut-off frequency");
        // 1 / (2π × 1000 Ω × 100 nF) = 1591.549 Hz.
        shows(page, R.id.tvRCFilterFrequency, "1591.549");

        pick(page, R.id.spnRCFilterInputFrequency, "kHz");
        type(page, R.id.edtRCFilterInputFrequency, "1");
        clickText(page, "Choose R and C");
        // At 1 kHz the chosen C is 0.1 µF, and R = 1 / (2π × 1000 × 0.1 µF) ≈ 1591.5, shown as
        // 1592.
        shows(page, R.id.tvRCFilterResultR, "1592");
        shows(page, R.id.tvRCFilterResultC, "0.1");

        // Below about 0.00016 Hz even 0.1 F gives more than 10 kΩ: the largest C is kept
        pick(page, R.id.spnRCFilterInputFrequency, "Hz");
        type(page, R.id.edtRCFilterInputFrequency, "0.0001");
        clickText(page, "Choose R and C");
        // R = 1 / (2π × 0.0001 × 0.1) ≈ 15915.5 Ω, and C reads 100000 because 0.1 F is 100000 µF.
        shows(page, R.id.tvRCFilterResultR, "15915");
        shows(page, R.id.tvRCFilterResultC, "100000");
    }

    @Test
    public void lcCircuitFrequencyCapacitanceAndInductance() {
        openCategory("Calculators");
        View page = openTab(6);
        pick(page, R.id.spnSelectLCInductance, "µH");
        pick(page, R.id.spnSelectLCCapacitance, "µF");
        type(page, R.id.edtCalculatorsLCInductance, "1");
        type(page, R.id.edtCalculatorsLCCapacitance, "1");
        clickText(page, "Resonant frequency");
        // 1 / (2π √(1 µH × 1 µF)) = 1 / (2π × 10⁻⁶) = 159154.943 Hz.
        shows(page, R.id.tvresultLCCircuitFrequency, "159154.943");

        pick(page, R.id.spnSelectLCFrequency1, "MHz");
        pick(page, R.id.spnSelectLCInductance1, "µH");
        type(page, R.id.edtCalculatorsLCFrequency1, "1");
        type(page, R.id.edtCalculatorsLCInductance1, "1");
        clickText(page, "Capacitance");
        // C = 1 / ((2π × 1 MHz)² × 1 µH) ≈ 2.533 × 10⁻⁸ F, shown as 0.0253 in µF.
        shows(page, R.id.tvresultLCCircuitCapacitance, "0.0253");

        pick(page, R.id.spnSelectLCFrequency2, "MHz");
        pick(page, R.id.spnCalculatorsLCCapacitance2, "nF");
        type(page, R.id.edtCalculatorsLCFrequency2, "1");
        type(page, R.id.edtCalculatorsLCCapacitance2, "1");
        clickText(page, "Inductance");
        // L = 1 / ((2π × 1 MHz)² × 1 nF) ≈ 2.533 × 10⁻⁵ H, shown as 25.3303 µH.
        shows(page, R.id.tvresultLCCircuitInductance, "25.3303");
    }
}
