/*
 * Drives the Unit converters, Conductors and Connectors pages of the running activity through
 * helpers inherited from AppTest. A value typed into one field is expected to fill the linked
 * fields. The exact expected strings fix both the conversion factors and the number formatting.
 * One test recreates the activity to check that converter values and their error state survive a
 * configuration change. The connector test checks only the tab titles and the fixed pin-table
 * texts.
 */
package com.quavotix.eengineering.free.fragments;

import android.view.View;

import com.quavotix.eengineering.free.AppTest;
import com.quavotix.eengineering.free.R;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The unit converter, conductor and connector pages, used through MainActivity. */
public class ConverterWirePortPagesTest extends AppTest {

    @Test
    public void temperatureFillsEveryScaleAndRankineIsNotRounded() {
        openCategory("Unit converters");
        View page = openTab(0);
        // 100 °C gives 212 °F, 100 + 273.15 K, 100 × 0.8 = 80 °Ré and (100 + 273.15) × 9/5 =
        // 671.67 °R.
        type(page, R.id.edtTemperatureConverterCelsiy, "100");
        assertEquals("212", text(page, R.id.edtTemperatureConverterFahrenheit));
        assertEquals("373.15", text(page, R.id.edtTemperatureConverterKelvin));
        assertEquals("80", text(page, R.id.edtTemperatureConverterReaumur));
        assertEquals("671.67", text(page, R.id.edtTemperatureConverterRankine));

        // A lone minus sign cannot be parsed and is expected to set an error; clearing the field
        // then empties every other scale, Planck included.
        type(page, R.id.edtTemperatureConverterCelsiy, "-");
        assertNotNull(error(page, R.id.edtTemperatureConverterCelsiy));
        type(page, R.id.edtTemperatureConverterCelsiy, "");
        assertEquals("", text(page, R.id.edtTemperatureConverterFahrenheit));
        assertEquals("", text(page, R.id.edtTemperatureConverterPlanck));

        type(page, R.id.edtTemperatureConverterRankine, "500");
        // 500 × 5/9 − 273.15 = 4.6277…, and the raw double is expected here with its
        // floating-point error included.
        assertEquals("4.627777777777769", text(page, R.id.edtTemperatureConverterCelsiy));
    }

    @Test
    public void massConvertsKilograms() {
        openCategory("Unit converters");
        View page = openTab(1);
        type(page, R.id.edtMassConverterKiloGram, "1");
        assertEquals("1000", text(page, R.id.edtMassConverterGram));
        // 1 kg = 1000 g, and 1 / 0.45359237 = 2.204622621848776 lb.
        assertEquals("2.204622621848776", text(page, R.id.edtMassConverterPound));
    }

    @Test
    public void pressureConvertsTechnicalAtmospheres() {
        openCategory("Unit converters");
        View page = openTab(2);
        type(page, R.id.edtPressureConverterKilogramPerSquareCentimeter, "1");
        // 1 kgf/cm² = 98066.5 Pa = 0.980665 bar; the psi value is expected to four decimals.
        assertEquals("0.980665", text(page, R.id.edtPressureConverterBar));
        assertEquals("98066.5", text(page, R.id.edtPressureConverterPascal));
        assertEquals("14.2233", text(page, R.id.edtPressureConverterPoundPerSquareInch));
    }

    @Test
    public void energyConvertsKilowattHours() {
        openCategory("Unit converters");
        View page = openTab(3);
        type(page, R.id.edtEnergyAndWorkConverterKiloWattHour, "1");
        // 1 kWh = 3.6 × 10⁶ J = 1000 Wh; the BTU value is expected to four decimals.
        assertEquals("3600000", text(page, R.id.edtEnergyAndWorkConverterJoule));
        assertEquals("3412.1412", text(page, R.id.edtEnergyAndWorkConverterBTU));
        assertEquals("1000", text(page, R.id.edtEnergyAndWorkConverterWattHour));
    }

    @Test
    public void massAndEnergyRestoreTheirSavedFieldAfterRotation() {
        openCategory("Unit converters");
        type(openTab(1), R.id.edtMassConverterKiloGram, "1");
        type(openTab(3), R.id.edtEnergyAndWorkConverterKiloWattHour, "1");
        // recreate builds a new activity instance, so activity is reassigned; otherwise later
        // lookups would search the old instance.
        controller.recreate();
        activity = controller.get();
        idle();

        View mass = openTab(1);
        // The mass page must show the values derived from the restored kilograms without an error,
        // while the energy page is checked only for the absence of an error.
        assertNull(error(mass, R.id.edtMassConverterGram));
        assertEquals("1000", text(mass, R.id.edtMassConverterGram));
        assertEquals("2.204622621848776", text(mass, R.id.edtMassConverterPound));
        assertNull(error(openTab(3), R.id.edtEnergyAndWorkConverterJoule));
    }

    @Test
    public void decibelsLinkAllThreeFields() {
        openCategory("Unit converters");
        View page = openTab(4);
        type(page, R.id.edtDecibellsConverterDecibel, "20");
        // 20 dB is a voltage ratio of 10^(20/20) = 10 and a power ratio of 10^(20/10) = 100.
        assertEquals("10", text(page, R.id.edtDecibellsConverterVoltageCurrent));
        assertEquals("100", text(page, R.id.edtDecibellsConverterPowerCurrent));

        type(page, R.id.edtDecibellsConverterVoltageCurrent, "100");
        // A voltage ratio of 100 gives 20 × log10(100) = 40 dB and a power ratio of 10⁴; a power
        // ratio of 100 gives 10 × log10(100) = 20 dB and a voltage ratio of 10.
        assertEquals("40", text(page, R.id.edtDecibellsConverterDecibel));
        assertEquals("10000", text(page, R.id.edtDecibellsConverterPowerCurrent));
        type(page, R.id.edtDecibellsConverterPowerCurrent, "100");
        assertEquals("20", text(page, R.id.edtDecibellsConverterDecibel));
        assertEquals("10", text(page, R.id.edtDecibellsConverterVoltageCurrent));
    }

    @Test
    public void wireDiameterAndCrossSection() {
        openCategory("Conductors");
        View page = openTab(0);
        type(page, R.id.edtDiameterCrossSectionInputDiameter, "1");
        // π/4 × 1² = 0.7854 mm², and 1 mm falls on 18 AWG; in the other direction, 2.5 mm² gives
        // 2√(2.5/π) = 1.7841 mm.
        assertEquals("0.7854", text(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea));
        assertEquals("18", text(page, R.id.tvAWGNumber));
        type(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea, "2.5");
        assertEquals("1.7841", text(page, R.id.edtDiameterCrossSectionInputDiameter));

        // Seven strands: the area is seven times larger, and that area gives the diameter back
        type(page, R.id.edtDiameterCrossSectionInputDiameterQuantity, "7");
        type(page, R.id.edtDiameterCrossSectionInputDiameter, "1");
        // 7 × 0.7854 = 5.4978 mm², and 5.4978 / 7 fed back through π/4 gives 1 mm again.
        assertEquals("5.4978", text(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea));
        type(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea, "5.4978");
        assertEquals("1", text(page, R.id.edtDiameterCrossSectionInputDiameter));

        // A diameter in inches gives the area in mm² and the gauge from inches
        type(page, R.id.edtDiameterCrossSectionInputDiameterQuantity, "");
        pick(page, R.id.spnDiameterCrossSectionInputDiameter, "inch");
        type(page, R.id.edtDiameterCrossSectionInputDiameter, "0.1");
        // 0.1 inch = 2.54 mm, and π/4 × 2.54² = 5.0671 mm², which falls on 10 AWG.
        assertEquals("5.0671", text(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea));
        assertEquals("10", text(page, R.id.tvAWGNumber));
        pick(page, R.id.spnDiameterCrossSectionInputCrossSectionalArea, "inch²");
        // Switching only the area unit converts the shown area to π/4 × 0.1² ≈ 0.0079 inch².
        assertEquals("0.0079", text(page, R.id.edtDiameterCrossSectionInputCrossSectionalArea));
    }

    @Test
    public void connectorPagesShowTheirPinTables() {
        openCategory("Connectors");
        // The titles must match exactly and in this order, because the lines below open the tabs
        // by index.
        assertArrayEquals(new String[]{"USB", "Parallel port", "Serial port", "RJ45 (Ethernet)"}, tabTitles());
        // Each column of a pin table is expected as one text, header first, with one row per line.
        assertNotNull(findText(openTab(0), "Signal\nVBUS (+5 V)\nD-\nD+\nGND"));
        assertNotNull(findText(openTab(1), "Pin\n1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18-25"));
        assertNotNull(findText(openTab(1), "Signal\n/STROBE\nD0\nD1\nD2\nD3\nD4\nD5\nD6\nD7\n/ACK\nBUSY\n"
                + "PE (paper end)\nSELECT\n/AUTOFEED\n/ERROR\n/INIT\n/SELECT IN\nGND"));
        assertNotNull(findText(openTab(2), "Signal\nDCD\nRXD\nTXD\nDTR\nGND\nDSR\nRTS\nCTS\nRI"));
        assertNotNull(findText(openTab(3), "T568B\nWhite/orange\nOrange\nWhite/green\nBlue\nWhite/blue\nGreen\nWhite/brown\nBrown"));
    }
}
