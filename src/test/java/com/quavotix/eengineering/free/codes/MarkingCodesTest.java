/*
 * Exercises each marking-code class in both directions. encode turns a typed value such as "4k7"
 * or "4n7" into code text, and a parse or decode method turns a code back into a value, with a
 * tolerance where a letter gives one. Invalid codes must throw InvalidValueException, and several
 * encoders must return "n/a" for negative input. The 5-second timeouts stop any test whose encoder
 * loops without end.
 */
package com.quavotix.eengineering.free.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MarkingCodesTest {
    private static final double EPS = 1e-6;

    @Test
    public void threeDigitCapacitorEncodesViaE24() throws Exception {
        assertEquals("472", new ThreeDigitCode().encode("4n7"));
        // 4.7 is 47 × 10^-1, so it is written both with multiplier digit 9 and with R as the
        // decimal point.
        assertEquals("479 or 4R7", new ThreeDigitCode().encode("4.7"));
    }

    @Test
    public void threeDigitCapacitorDecodesMultiplierAndR() throws Exception {
        assertEquals(4700, new ThreeDigitCode().parseThreeDigit("472").getValue(), EPS);
        assertEquals(4.7, new ThreeDigitCode().parseThreeDigit("4R7").getValue(), EPS);
        // A tolerance letter after the three characters is accepted.
        assertEquals(4.7, new ThreeDigitCode().parseThreeDigit("4R7J").getValue(), EPS);
    }

    /**
     * The expected exception is met by the last call, "472Z"; the assertThrows before it checks
     * that "4A7" fails on its own.
     */
    @Test(expected = InvalidValueException.class)
    public void threeDigitCapacitorRejectsUnknownToleranceLetter() throws Exception {
        assertThrows(InvalidValueException.class, () -> new ThreeDigitCode().parseThreeDigit("4A7"));
        new ThreeDigitCode().parseThreeDigit("472Z");
    }

    @Test(timeout = 5000)
    public void threeDigitResistorBothDirections() throws Exception {
        // "4k7" is 4700, which is divided down to 47 with multiplier 100; 100 sits at index 2,
        // giving "47" + "2". "4.7" is multiplied up to 47 with multiplier 0.1, then written back
        // as 4.7 with R for the point.
        assertEquals("472", new ThreeDigitResistorCode().encode("4k7"));
        assertEquals("4R7", new ThreeDigitResistorCode().encode("4.7"));
        // A negative value returns "n/a" before any scaling.
        assertEquals("n/a", new ThreeDigitResistorCode().encode("-4.7"));
        // The last digit 2 selects 100 from the multiplier table, so 47 × 100 = 4700.
        assertEquals(4700, new ThreeDigitResistorCode().parse("472").getValue(), EPS);
        assertEquals(4.7, new ThreeDigitResistorCode().parse("4R7").getValue(), EPS);
    }

    @Test(expected = InvalidValueException.class)
    public void threeDigitResistorRejectsWrongLength() throws Exception {
        // Any code whose length is not exactly 3 is rejected before its characters are read.
        new ThreeDigitResistorCode().parse("47");
    }

    @Test
    public void fourDigitCapacitorBothDirections() throws Exception {
        // 47 nF is 47000 pF = 470 × 10^2, so the fourth digit is 2.
        assertEquals("4702", new FourDigitCode().encode("47n"));
        assertEquals(47000, new FourDigitCode().parseFourDigit("4702").getValue(), EPS);
        // A letter where the multiplier digit belongs is refused.
        assertThrows(InvalidValueException.class, () -> new FourDigitCode().parseFourDigit("470J"));
    }

    @Test(expected = InvalidValueException.class)
    public void fourDigitCapacitorRejectsTooSmallValue() throws Exception {
        // 0.001 is too small for the four-digit capacitor code, and this encoder throws rather
        // than returning "n/a".
        new FourDigitCode().encode("0.001");
    }

    @Test(timeout = 5000)
    public void fourDigitResistorKeepsE24ElseUsesE96() throws Exception {
        assertEquals("4702", new FourDigitResistorCode().encode("47k"));
        assertEquals("n/a", new FourDigitResistorCode().encode("-47k"));
        // 4.75 is not an E24 value, so the E96 digits 475 are written with R as the point.
        assertEquals("4R75", new FourDigitResistorCode().encode("4.75"));
        assertEquals(47000, new FourDigitResistorCode().parse("4702").getValue(), EPS);
    }

    @Test(timeout = 5000)
    public void eia96BothDirections() throws Exception {
        // In "01C", 01 selects 100, the first E96 entry, and C scales it to 10 kΩ; the decoded
        // tolerance is 1%.
        assertEquals("01C", new Eia96Code().encode("10k"));
        assertEquals("n/a", new Eia96Code().encode("-10k"));
        Eia96Code code = new Eia96Code().parseEia96("01C");
        assertEquals(10000, code.getValue(), EPS);
        assertEquals(1.0, code.getTolerance(), EPS);
    }

    @Test(expected = InvalidValueException.class)
    public void eia96RejectsCodeAbove96() throws Exception {
        // There is no E96 entry beyond 96.
        new Eia96Code().parseEia96("97C");
    }

    @Test
    public void bs1852DecodeGivesValueAndTolerance() throws Exception {
        // In "4K7J", K marks the point with a thousand multiplier, and J gives ±5%.
        MultiplierCode code = (MultiplierCode) new BritishStandardCode().decode("4K7J");
        assertEquals(4700, code.getValue(), EPS);
        assertEquals(5.0, code.getTolerance(), EPS);
    }

    @Test(timeout = 5000)
    public void bs1852EncodeMatchesE96() {
        // Encoding snaps to E96. 4k7 becomes 4.75k, and 9950 becomes 9.76k, the decade's last
        // entry, rather than 10.0k.
        assertEquals("4.75k", new BritishStandardCode().encode("4k7"));
        assertEquals("1R50", new BritishStandardCode().encode("1.5"));
        assertEquals("9.76k", new BritishStandardCode().encode("9950"));
        assertEquals("n/a", new BritishStandardCode().encode("-1.5"));
    }

    @Test(expected = InvalidValueException.class)
    public void bs1852RejectsUnknownToleranceLetter() throws Exception {
        new BritishStandardCode().decode("4K7Q");
    }

    @Test(timeout = 5000)
    public void letterDigitBothDirections() throws Exception {
        // S stands for 4.7, so 470 is S × 10^2 and is written "S2".
        assertEquals("S2", new LetterDigitCode().encode("470"));
        assertEquals("n/a", new LetterDigitCode().encode("-470"));
        assertEquals(470, new LetterDigitCode().parse("S2").getValue(), EPS);
    }

    @Test(expected = InvalidValueException.class)
    public void letterDigitRejectsUnknownLetter() throws Exception {
        new LetterDigitCode().parse("J2");
    }

    @Test
    public void alphaNumericBothDirections() throws Exception {
        assertEquals("S3", new AlphaNumericCode().encode("4n7"));
        // 9n5 is written with exponent 4, a decade above 4n7's exponent 3.
        assertEquals("A4", new AlphaNumericCode().encode("9n5"));
        assertEquals(4700, new AlphaNumericCode().parseAlphaNumeric("S3").getValue(), EPS);
    }

    @Test(expected = InvalidValueException.class)
    public void alphaNumericRejectsUnknownLetter() throws Exception {
        // One-character codes and codes with a non-digit second character fail too; the expected
        // exception comes from "I3", whose letter has no value.
        assertThrows(InvalidValueException.class, () -> new AlphaNumericCode().parseAlphaNumeric("S"));
        assertThrows(InvalidValueException.class, () -> new AlphaNumericCode().parseAlphaNumeric("SX"));
        new AlphaNumericCode().parseAlphaNumeric("I3");
    }

    @Test
    public void decimalBothDirections() throws Exception {
        assertEquals("4n7", new DecimalCode().encode("4n7"));
        DecimalCode code = new DecimalCode().parseDecimal("4n7");
        assertEquals(4700, code.getValue(), EPS);
        // DecimalCode works in picofarads: "4n7" decodes to 4700 with unit "p".
        assertEquals("p", code.getUnit());
    }
}
