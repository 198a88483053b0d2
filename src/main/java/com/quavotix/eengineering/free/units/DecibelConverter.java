/*
 * Static helpers converting decibels to and from amplitude ratios (factor 20) or power ratios
 * (factor 10), plus peak and RMS scaling by the square root of 2.
 */
package com.quavotix.eengineering.free.units;

public class DecibelConverter {

	// Voltage/current (amplitude): dB = 20*log10(ratio)
	public static double dbToAmplitudeRatio(double db) {
		return Math.pow(10, db / 20.0);
	}

	// Power: dB = 10*log10(ratio)
	public static double dbToPowerRatio(double db) {
		return Math.pow(10, db / 10.0);
	}

	/**
	 * A ratio of 10 gives 20 dB; a ratio of 0 gives negative infinity and a negative ratio gives
	 * NaN, as Math.log10 does.
	 */
	public static double amplitudeRatioToDb(double ratio) {
		return 20.0 * Math.log10(ratio);
	}

	public static double powerRatioToDb(double ratio) {
		return 10.0 * Math.log10(ratio);
	}

	// Peak = RMS * sqrt(2); RMS = Peak / sqrt(2)
	public static double peakFromRms(double rms) {
		return rms * Math.sqrt(2.0);
	}

	public static double rmsFromPeak(double peak) {
		return peak / Math.sqrt(2.0);
	}

}
