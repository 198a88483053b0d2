package com.quavotix.eengineering.free.calc;

/**
 * Stateless helpers. The guarded divisions return 0 where a zero denominator would give infinity
 * or NaN.
 */
public class Formulas {

    /**
     * Multiplies two values.
     */
    public double multiply(double a, double b) {
        return a * b;
    }

    /**
     * Divides the numerator by the sum: numerator / (a + b).
     * Returns 0 when a + b == 0 to avoid division by zero.
     */
    public double divideBySum(double numerator, double a, double b) {
        double sum = a + b;
        if (sum == 0) return 0;
        // Example: numerator 10, a = 2, b = 3 gives 2.
        return numerator / sum;
    }

    /**
     * Safe division. Returns 0 when the denominator is zero.
     */
    public double safeDivide(double numerator, double denominator) {
        if (denominator == 0) return 0;
        return numerator / denominator;
    }

    /**
     * Computes factor * b / (a - b).
     * Returns 0 when a equals b to avoid division by zero.
     */
    public double differenceRatio(double a, double b, double factor) {
        double difference = a - b;
        if (difference == 0) return 0;
        // Example: a = 10, b = 2, factor = 4 gives 4 × 2 / 8 = 1.
        return (factor * b) / difference;
    }
}
