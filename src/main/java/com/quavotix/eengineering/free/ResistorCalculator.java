package com.quavotix.eengineering.free;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every table below is indexed by a color's position in colors, so all four must keep the same
 * order and 12 entries.
 */
public class ResistorCalculator {
	private final List colors = 
			Arrays.asList(				//resistor manufacturer code color bands
					0x000000, 			//BLACK
					0x964B00, 			//BROWN (RGB(150,75,0))
					0xFF0000,			//RED
					0xFFA500,			//ORANGE(RGB(255,165,0))
					0xFFFF00,			//YELLOW
					0x008000,			//GREEN
					0x0000FF,		    //BLUE
					0x8B00FF,			//PURPLE(RGB(139,0,255))
					0x808080,			//GREY
					0xFFFFFF,			//WHITE
					0xC0C0C0,			//SILVER
					0xFFD700			//GOLD
					);
	/**
	 * Positions 10 (silver) and 11 (gold) hold 0.01 and 0.1; toBands maps exponents -2 and -1 onto
	 * them.
	 */
	private final double multipliers[] = new double[] {
			1, 10, 100, 1000, 10E3, 100E3, 1E6, 10E6, 100E6, 1E9, 0.01, 0.1};
	private final double tolerances[] = new double[] {20, 1, 2, 0, 0, 0.5, 0.25, 0.1, 0.05, 0.0, 10, 5};
	private final int tempCoefficients[] = new int[] {250, 100, 50, 15, 25, 20, 10, 5, 1, 0, 0, 0};
	
	private int combineDigits(int hi, int lo) {
		return 10 * hi + lo;
	}
	
	/**
	 * Each step drops the fraction, so 22.7 gives {2, 2}. A value below 1 gives an empty list.
	 */
	private List<Integer> digitsOf(double value) {		//example: 2200 => {2, 2, 0, 0}
		List<Integer> digits = new ArrayList<Integer>();
		while (value >= 1.0) {
			digits.add((int)value % 10);
			value /= 10;
		}
		Collections.reverse(digits);
		return digits;
	}
	
	/**
	 * The unit match ignores case, so "m" means mega. Any other unit, including "", leaves the
	 * value in ohms.
	 */
	public double toOhms(ResistorValue value) {
		double ret = value.value;
		if (value.unit.equalsIgnoreCase("M")) ret *= 1e6;
		else if (value.unit.equalsIgnoreCase("k")) ret *= 1e3;
		else if (value.unit.equalsIgnoreCase("G")) ret *= 1e9;
		return ret;
	}
	
	/**
	 * Uses the largest prefix the value reaches: 4700 becomes 4.7 "k". Below 1000 the unit stays
	 * "".
	 */
	public ResistorValue fromOhms(double ohms) {
		ResistorValue ret = new ResistorValue();
		if (ohms >= 1e9) {
			ret.unit = "G";
			ret.value = ohms / 1e9;
		}
		else 
		if (ohms >= 1e6) {
			ret.unit = "M";
			ret.value = ohms / 1e6;
		}
		else
		if (ohms >= 1e3) {
			ret.unit = "k";
			ret.value = ohms / 1e3;
		}
		else ret.value = ohms;
		return ret;
	}
	
	/**
	 * Band fields hold RGB colors from colors, not digits. This is an inner class, so it needs an
	 * enclosing calculator.
	 */
	public class ResistorValue {
		public int band1 = 0;
		public int band2 = 0;
		public int band3 = 0;
		public int multiplierBand = 0;
		public int toleranceBand = 0;
		public int tempCoefficientBand = 0;
		
		public double value = 0;
		public String unit = "";
		public double tolerance = 0;					//in percent
		public int tempCoefficient = 0;					//in  ppm/K
	}
	
	//Convert ohm value to color bands
	public ResistorValue toBands(ResistorValue value, int bands) {
		ResistorValue ret = new ResistorValue();
		double referenceValue = toOhms(value);
		// Two significant digits for fewer than 5 bands, three otherwise.
		double baseMultiplier = bands < 5 ? 10 : 100;	//for not-precise 10, for precise 100
		// The value itself is not divided; digits come from its leading figures. Example: 4700
		// with 4 bands gives exponent 2 (red) and digits 4, 7. Below baseMultiplier the exponent
		// starts at 0 and only the loop below lowers it.
		int multiplierExp = Math.max(0, (int)(Math.log10(referenceValue / baseMultiplier)));
		if (multiplierExp > 9) multiplierExp = 9;
		// Small values are scaled up. Exponent -1 becomes index 11 (gold) and -2 becomes 10
		// (silver). Example: 4.7 gives 47 with gold, and 47 × 0.1 = 4.7. Each step scales the
		// decimal form, so 0.47 gives 47 and not 46.99… A value of 0 or less is not scaled.
		while (referenceValue > 0 && referenceValue < baseMultiplier) {
			referenceValue = BigDecimal.valueOf(referenceValue).scaleByPowerOfTen(1).doubleValue();
			multiplierExp--;
			if (multiplierExp == -1) {
				multiplierExp = 11;
			}
			else
				if (multiplierExp == -2) {
					multiplierExp = 10;
				}
		};
			ret.multiplierBand = (Integer) colors.get(multiplierExp);

		List<Integer> digits = digitsOf(referenceValue);
		
		ret.band1 = (Integer) colors.get(digits.get(0));
		ret.band2 = (Integer) colors.get(digits.get(1));
		
		if (bands < 4) return ret;
		
		// If no tolerance matches, index 0 (black) is used. For a repeated entry such as 0, the
		// first position wins.
		int idx = 0;
		for (int i = 0; i < tolerances.length; ++i)
			if (tolerances[i] == value.tolerance) {
				idx = i;
				break;
			}
		ret.toleranceBand = (Integer) colors.get(idx);
		if (bands < 5) return ret;
		
		ret.band3 = (Integer) colors.get(digits.get(2));
		
		// Only exactly 6 bands carry a temperature coefficient.
		if (bands != 6) return ret;
	
		idx = 0;
		for (int i = 0; i < tempCoefficients.length; ++i)
			if (tempCoefficients[i] == value.tempCoefficient) {
				idx = i;
				break;
			}
		ret.tempCoefficientBand = (Integer) colors.get(idx);
		
		return ret;
	}
	
	//Convert color bands to ohm value
	public ResistorValue fromBands(ResistorValue value, int bands) {
		// Bands are turned back into digits by their color positions. Example: brown, black, red
		// gives 10 × 100 = 1000, which is 1 k.
		double digits = combineDigits(colors.indexOf(value.band1), colors.indexOf(value.band2));
		if (bands >= 5) digits = combineDigits((int)digits, colors.indexOf(value.band3));
		double mult = multipliers[colors.indexOf(value.multiplierBand)];
		digits *= mult;
		ResistorValue ret = fromOhms(digits);
		if (bands >= 4) ret.tolerance = tolerances[colors.indexOf(value.toleranceBand)];
		if (bands == 6) ret.tempCoefficient = tempCoefficients[colors.indexOf(value.tempCoefficientBand)];
		return ret;
	}
	
	//Resistors in series
	public ResistorValue seriesSum(List<ResistorValue> values) {
		ResistorValue ret = new ResistorValue();
		double sum = 0;
		for (ResistorValue i : values) sum += toOhms(i);
		// RoundingMode.UP moves any excess away from zero: 100.001 becomes 100.01. The sum is first
		// taken to 15 significant digits, so the binary error of 4.7 + 4.7 adds nothing. The unit
		// stays "", so the result is in ohms.
		BigDecimal result = new BigDecimal(sum, new MathContext(15));
		result = result.setScale(2, RoundingMode.UP);
		ret.value = result.doubleValue();
		return ret;
	}
	
	//Resistors in parallel
	public ResistorValue parallelTotal(List<ResistorValue> values) {
		ResistorValue ret = new ResistorValue();
		double sum = 0;
		for (ResistorValue i : values) {
			double ohms = toOhms(i);
			// A zero resistor returns value 0 at once. An empty list also gives 0.
			if (ohms != 0)
				sum += 1/ohms;
			else
				return ret;
		}
		if (sum != 0) sum =  1/sum;
		BigDecimal result = new BigDecimal(sum, new MathContext(15));
		result = result.setScale(2, RoundingMode.UP);
		ret.value = result.doubleValue();
		return ret;
	}
	
}
