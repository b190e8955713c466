/*
 * Checks and clamps arguments against fixed closed ranges. Each check method returns the value
 * unchanged when it lies within its range, endpoints included, and otherwise throws
 * IllegalArgumentException with the given name in the message. The clamp methods instead pull a
 * float to the nearest endpoint.
 */
package com.renvivel.common.utility;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;

/**
 * Provide methods to check/sanitize argument values.
 */
public final class ValueChecker {

    /**
     * All ranges are closed, so both endpoints pass. The bounds are boxed Integer or Float values,
     * so each check autoboxes its argument.
     */
    private static final Range<Integer> colorRange = Range.closed(0, 255);
    private static final Range<Integer> intensityRange = Range.closed(0, 100);
    private static final Range<Integer> shapeIntensityRange = Range.closed(-100, 100);
    private static final Range<Float> irisRadiusRatioRange = Range.closed(0.5f, 1.5f);
    private static final Range<Integer> plusMinus100Range = Range.closed(-100, 100);

    private static final Range<Float> zeroToOneRange = Range.closed(0.0f, 1.0f);
    private static final Range<Float> plusMinus1Range = Range.closed(-1.0f, 1.0f);

    private ValueChecker() {
        // prevent instantiation
    }

    /**
     * @throws IllegalArgumentException if value is not in range 0~255
     */
    public static int checkColor(int value, String name) {
        // Example: checkColor(255, "red") returns 255, while checkColor(256, "red") throws with
        // the message "red isn't in 0~255".
        Preconditions.checkArgument(colorRange.contains(value), name + " isn't in 0~255");
        return value;
    }

    /**
     * @throws IllegalArgumentException if value is not in range 0~100
     */
    public static int checkIntensity(int value, String name) {
        Preconditions.checkArgument(intensityRange.contains(value), name + " isn't in 0~100");
        return value;
    }

    /**
     * @throws IllegalArgumentException if value is not in range 0.5f~1.5f
     */
    public static float checkIrisRadiusRatio(float value, String name) {
        Preconditions.checkArgument(irisRadiusRatioRange.contains(value), name + " isn't in 1.0f~1.5f");
        return value;
    }

    /**
     * @throws IllegalArgumentException if value < 0
     */
    public static int checkNonNegative(int value, String name) {
        // Zero passes; only negative values throw.
        Preconditions.checkArgument(value >= 0, name + " can't less than 0");
        return value;
    }

    public static float checkPlusMinus1(float value, String name) {
        Preconditions.checkArgument(plusMinus1Range.contains(value), name + " isn't in -1~1");
        return value;
    }

    public static int checkPlusMinus100(int value, String name) {
        Preconditions.checkArgument(plusMinus100Range.contains(value), name + " isn't in -100~100");
        return value;
    }

    public static int checkShapeIntensity(int value, String name) {
        Preconditions.checkArgument(shapeIntensityRange.contains(value), name + " isn't in -100~100");
        return value;
    }

    /**
     * A NaN argument is rejected, because Float.compareTo ranks NaN above every range bound.
     */
    public static float checkZeroToOne(float value, String name) {
        Preconditions.checkArgument(zeroToOneRange.contains(value), name + " isn't in 0~1");
        return value;
    }

    /**
     * Example: -3.2f gives -1.0f, 0.4f is returned as is, and 7f gives 1.0f. NaN fails both
     * comparisons and comes back unchanged.
     */
    public static float clampPlusMinus1(float value) {
        final Range<Float> range = plusMinus1Range;
        if (value < range.lowerEndpoint()) {
            return range.lowerEndpoint();
        }
        return value > range.upperEndpoint() ? range.upperEndpoint() : value;
    }

    /**
     * Example: -0.5f gives 0.0f and 2f gives 1.0f; NaN passes through unchanged, as in
     * clampPlusMinus1.
     */
    public static float clampZeroToOne(float value) {
        final Range<Float> range = zeroToOneRange;
        if (value < range.lowerEndpoint()) {
            return range.lowerEndpoint();
        }
        return value > range.upperEndpoint() ? range.upperEndpoint() : value;
    }
}
