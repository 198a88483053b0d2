/*
 * Opens each Capacitors and Electromotors page through the drawer and tabs. It types values, picks
 * units and presses the calculate buttons, then checks the results and field errors shown. The
 * capacitorPage and motorPage helpers open the category before the tab. remade rebuilds a page's
 * fragment to check that the new view still calculates with the units picked before. "0" is what
 * the result views show when no result can be given.
 */
package com.quavotix.eengineering.free.fragments;

import android.view.View;

import com.quavotix.eengineering.free.AppTest;
import com.quavotix.eengineering.free.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pages of "Capacitors" and "Electromotors", each used through MainActivity. */
public class CapacitorMotorPagesTest extends AppTest {

    /**
     * The Capacitors tabs in use are 0 series, 1 parallel, 2 divider, 3 encode, 4 decode and 5
     * reactance.
     */
    private View capacitorPage(int tab) {
        openCategory("Capacitors");
        return openTab(tab);
    }

    /**
     * The Electromotors tabs in use are 0 rated current, 1 run and start capacitors, 2 active
     * power and 3 torque.
     */
    private View motorPage(int tab) {
        openCategory("Electromotors");
        return openTab(tab);
    }

    @Test
    public void seriesCapacitorsCombineAndAskForASecondValue() {
        View page = capacitorPage(0);
        type(page, R.id.edtpCapacitor1Ser, "10");
        pick(page, R.id.spnSelectFirstCapacitorSer, "µF");
        click(page, R.id.btnCalculateCapacitanceSer);
        // With the second value empty, the result stays "0" and focus moves to the second field.
        assertEquals("0", text(page, R.id.txtViewResultSerCapacitor));
        assertTrue(page.findViewById(R.id.edtpCapacitor2Ser).hasFocus());

        type(page, R.id.edtpCapacitor2Ser, "10");
        pick(page, R.id.spnSelectSecondCapacitorSer, "µF");
        click(page, R.id.btnCalculateCapacitanceSer);
        // In series, 10·10/(10+10) = 5 µF.
        assertEquals("5µF", text(page, R.id.txtViewResultSerCapacitor));

        type(page, R.id.edtpCapacitor1Ser, "4.7");
        type(page, R.id.edtpCapacitor2Ser, "4.7");
        click(page, R.id.btnCalculateCapacitanceSer);
        // 4.7·4.7/9.4 = 2.35 µF.
        assertEquals("2.35µF", text(page, R.id.txtViewResultSerCapacitor));

        // After the fragment is rebuilt, the µF picks still hold: 30·60/90 = 20 µF.
        page = remade(page);
        type(page, R.id.edtpCapacitor1Ser, "30");
        type(page, R.id.edtpCapacitor2Ser, "60");
        click(page, R.id.btnCalculateCapacitanceSer);
        assertEquals("20µF", text(page, R.id.txtViewResultSerCapacitor));
    }

    @Test
    public void parallelCapacitorsAddUp() {
        View page = capacitorPage(1);
        int[] fields = {R.id.edtpCapacitor1, R.id.edtpCapacitor2, R.id.edtpCapacitor3};
        int[] units = {R.id.spnSelectFirstCapacitor, R.id.spnSelectSecondCapacitor, R.id.spnThirdSecondCapacitor};
        String[] values = {"100", "220", "470"};
        for (int i = 0; i < 3; i++) {
            type(page, fields[i], values[i]);
            pick(page, units[i], "nF");
        }
        click(page, R.id.btnCalculateCapacitor);
        // In parallel, the values add: 100 + 220 + 470 = 790 nF.
        assertEquals("790nF", text(page, R.id.txtViewResultCapacitor));

        page = remade(page);
        type(page, R.id.edtpCapacitor1, "10");
        type(page, R.id.edtpCapacitor2, "20");
        // An empty third field counts as zero rather than blocking the sum.
        type(page, R.id.edtpCapacitor3, "");
        click(page, R.id.btnCalculateCapacitor);
        assertEquals("30nF", text(page, R.id.txtViewResultCapacitor));
    }

    @Test
    public void capacitiveDividerGivesTheVoltageAcrossC2() {
        View page = capacitorPage(2);
        type(page, R.id.edtInputUinCapacitiveDivider, "10");
        type(page, R.id.edtInputC1CapacitiveDivider, "1");
        type(page, R.id.edtInputC2CapacitiveDivider, "4");
        click(page, R.id.btnCalculateCapacitanceDivider);
        // The voltage across C2 is Uin·C1/(C1+C2) = 10·1/5 = 2 V.
        assertEquals("2V", text(page, R.id.tvCapacitiveDividerResult));

        // A lone "." is not a number, so the result falls back to "0".
        type(page, R.id.edtInputC1CapacitiveDivider, ".");
        click(page, R.id.btnCalculateCapacitanceDivider);
        assertEquals("0", text(page, R.id.tvCapacitiveDividerResult));
    }

    @Test
    public void encodeShowsTheCodesAsTheValueIsTyped() {
        View page = capacitorPage(3);
        pick(page, R.id.spnSelectCapacitorMeasure, "nF");
        type(page, R.id.edtInputCapacitorCharacterCode, "4.7");
        // 4.7 nF = 4700 pF, which is 47 × 10^2 in three digits and 470 × 10^1 in four; the extra
        // line stays empty on this page.
        assertEquals("472", text(page, R.id.tvCapThreeDigit));
        assertEquals("4701", text(page, R.id.tvCapFourDigit));
        assertEquals("4n7", text(page, R.id.tvCapAlphaNumeric));
        assertEquals("S3", text(page, R.id.tvCap2DigitAlphaNumeric));
        assertEquals("", text(page, R.id.tvwAlsoCapacitance));
    }

    @Test
    public void decodeShowsTheValueInThreeUnitsOrTheCodesMessage() {
        View page = capacitorPage(4);
        type(page, R.id.edtInputCapacitorCode, "472J");
        click(page, R.id.btnCalculateEncodeAlphaNumericCapacitor);
        // "472J" is 4700 pF, and J gives ±5%. The value is listed in pF, nF and µF, and each line
        // ends with a newline.
        assertEquals("4700pF  ±5%\n4.7nF  ±5%\n0.0047µF  ±5%\n", text(page, R.id.tvwAlsoCapacitance2));

        type(page, R.id.edtInputCapacitorCode, "4");
        click(page, R.id.btnCalculateEncodeAlphaNumericCapacitor);
        // A one-character code gets the "Incorrect value" message instead of the list.
        assertEquals("Incorrect value", text(page, R.id.tvwAlsoCapacitance2));
    }

    @Test
    public void capacitorReactanceReadsHertzAndMegahertz() {
        View page = capacitorPage(5);
        type(page, R.id.edtpCapacitorFrequency, "50");
        type(page, R.id.edtpCapacitorCapacity, "100");
        pick(page, R.id.spnCapacitorCapacity, "µF");
        click(page, R.id.btnCalculateCapacitorReactance);
        // Xc = 1/(2πfC) = 1/(2π·50·100e-6) = 31.831 Ω, shown to three decimals.
        assertEquals("31.831Ω", text(page, R.id.tvResultCapacitorReactance));

        type(page, R.id.edtpCapacitorFrequency, "1");
        pick(page, R.id.spnCapacitorFrequency, "MHz");
        type(page, R.id.edtpCapacitorCapacity, "10");
        pick(page, R.id.spnCapacitorCapacity, "nF");
        click(page, R.id.btnCalculateCapacitorReactance);
        // With the frequency in MHz and C in nF: 1/(2π·1e6·10e-9) = 15.915 Ω.
        assertEquals("15.915Ω", text(page, R.id.tvResultCapacitorReactance));
    }

    @Test
    public void motorRatedCurrentAndAnInvalidPowerFactor() {
        View page = motorPage(0);
        type(page, R.id.txtRatedCurrentMotorVoltage, "400");
        type(page, R.id.txtRatedCurrentMotorPower, "10000");
        type(page, R.id.txtRatedCurrentPowerFactor, "0.85");
        type(page, R.id.txtRatedCurrentEngineEfficiency, "0.9");
        click(page, R.id.btnCalculateRateCurrent);
        assertEquals("18.89A", text(page, R.id.tvZvezdaCurrent));
        // A valid power factor leaves the field without an error.
        assertNull(error(page, R.id.txtRatedCurrentPowerFactor));

        type(page, R.id.txtRatedCurrentPowerFactor, "150");
        click(page, R.id.btnCalculateRateCurrent);
        // A power factor of 150 gets the "Invalid value" error, and the result returns to "0".
        assertEquals("Invalid value", error(page, R.id.txtRatedCurrentPowerFactor));
        assertEquals("0", text(page, R.id.tvZvezdaCurrent));
    }

    @Test
    public void motorCapacitorsForDeltaAndStar() {
        View page = motorPage(1);
        type(page, R.id.txtLineVoltage, "220");
        type(page, R.id.txtMotorPower, "1000");
        type(page, R.id.txtEngineEfficiency, "0.9");
        type(page, R.id.txtPowerFactor, "0.85");
        pick(page, R.id.spnCapacitorForMotor, "Delta");
        click(page, R.id.btnCalculateMotorcapacitors);
        // Run: 2800·I/U with I = 3.434 A; start: 2.5 times the run capacitor.
        assertEquals("43.712µF", text(page, R.id.tvRunCapacitor));
        assertEquals("109.281µF", text(page, R.id.tvStartcapacitor));

        pick(page, R.id.spnCapacitorForMotor, "Star");
        click(page, R.id.btnCalculateMotorcapacitors);
        // For star, the run value grows by 4800/2800 (43.712 × 12/7 ≈ 74.936), and the start value
        // is again 2.5 times the run value.
        assertEquals("74.936µF", text(page, R.id.tvRunCapacitor));
        assertEquals("187.339µF", text(page, R.id.tvStartcapacitor));

        type(page, R.id.txtEngineEfficiency, "150");
        click(page, R.id.btnCalculateMotorcapacitors);
        // An efficiency of 150 is rejected with a field error.
        assertEquals("Invalid value", error(page, R.id.txtEngineEfficiency));
    }

    @Test
    public void motorActivePowerAndAnInvalidEfficiency() {
        View page = motorPage(2);
        type(page, R.id.txtActivePowerMotorPower, "11");
        type(page, R.id.txtEngineEfficiencyMotorPower, "0.9");
        click(page, R.id.button);
        // The power drawn is P/η = 11/0.9 = 12.22, shown to two decimals.
        assertEquals("12.22", text(page, R.id.tvActivePowerFromNetworkResult));

        type(page, R.id.txtEngineEfficiencyMotorPower, "150");
        click(page, R.id.button);
        assertEquals("Invalid value", error(page, R.id.txtEngineEfficiencyMotorPower));
    }

    @Test
    public void motorTorque() {
        View page = motorPage(3);
        type(page, R.id.txtRatedAndStartingTorqueMotorPower, "11");
        type(page, R.id.txtRatedAndStartingTorqueMotorRPM, "1460");
        click(page, R.id.button2);
        // The rated torque is 9550·P/n = 9550·11/1460 = 71.952.
        assertEquals("71.952", text(page, R.id.tvMomentNominalMotorPower));
    }
}
