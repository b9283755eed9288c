package com.talmetec.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for amounts and points: double sums go through BigDecimal, so
 * 0.1 + 0.2 gives 0.3.
 */
public class ArithmeticUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static BigDecimal add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    public static BigDecimal sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    /**
     * The product rounded half up to scale decimal places.
     */
    public static BigDecimal mul(String v1, String v2, int scale) {
        return mul(v1, v2).setScale(scale, java.math.RoundingMode.HALF_UP);
    }
}
