/*
 * Converts between a color-temperature slider position and kelvin, and rotates 2D points. In
 * non-raw mode the slider range is split into 24 equal steps, each pinned to a table temperature.
 * Values inside a step are interpolated linearly through linearMapping and interpolation. Raw mode
 * passes values through unchanged.
 */
package com.renvivel.syvera.ymk.utility;

import android.graphics.PointF;

public class MathUtility
{
    /**
     * Color temperatures at evenly spaced slider positions.
     */
    private static final int[] TEMPERATURE_TABLE =
    { 2000, 2105, 2222, 2353, 2500, 2667, 2857, 3078
        , 3333, 3636, 4000, 4444, 5000, 5714, 6667, 8000
        , 10000, 11111, 12500, 14286, 16667, 20000, 25000, 33333, 50000 };
    /**
     * Holds the same values as TEMPERATURE_TABLE. Slider-to-temperature reads this copy while the
     * reverse search reads the original, so the two arrays must stay identical.
     */
    private static final int[] TEMPERATURE_TABLE_COPY =
    { 2000, 2105, 2222, 2353, 2500, 2667, 2857, 3078
        , 3333, 3636, 4000, 4444, 5000, 5714, 6667, 8000
        , 10000, 11111, 12500, 14286, 16667, 20000, 25000, 33333, 50000 };

    /**
     * Slider bounds as {min, max}; the conversions read index 0 as the minimum and index 1 as the
     * maximum.
     */
    public static final int[] JPG_TEMP_SLIDER_RANGE = {-100, 100};
    public static final int[] RAW_TEMP_SLIDER_RANGE = {2000, 50000};

    /**
     * Convert the temperature slider position to temperature.
     * @param sliderRange can be {@link MathUtility#JPG_TEMP_SLIDER_RANGE} or {@link MathUtility#RAW_TEMP_SLIDER_RANGE}
     */
    public static float convertSliderValueToTemperature(final float sliderValue, final boolean isRaw, final int[] sliderRange)
    {
        // With the JPG range, each step (stair) is 200 / 24 ≈ 8.33. Slider -100 gives alter 0, an
        // exact step, so the result is 2000. Slider -95.83 lies halfway through step 0, so the
        // result is 2000 + 0.5 × 105 = 2052.5.
        if (isRaw) { return sliderValue; }
        //
        final int divide = TEMPERATURE_TABLE_COPY.length - 1;
        final float stair = (float) (sliderRange[1] - sliderRange[0]) / divide;
        final float alter = sliderValue - sliderRange[0];
        final float intpart = (float) Math.floor(alter / stair);
        if (alter - (intpart * stair) == 0)
        {
            return (float) TEMPERATURE_TABLE_COPY[(int) intpart];
        }
        //
        return linearMapping(intpart * stair, (intpart + 1) * stair, TEMPERATURE_TABLE_COPY[(int) intpart], TEMPERATURE_TABLE_COPY[(int) intpart + 1], alter);
    }

    /**
     * Convert a temperature to the temperature slider position.
     * @param sliderRange can be {@link MathUtility#JPG_TEMP_SLIDER_RANGE} or {@link MathUtility#RAW_TEMP_SLIDER_RANGE}
     */
    public static float convertTemperatureToSliderValue(final int shaderTemp, final boolean isRaw, final int[] sliderRange)
    {
        // Finds the first table entry at or above shaderTemp and interpolates between slider steps
        // gap-1 and gap. Example with the JPG range: 2052 stops at gap 1 (2105), and
        // linearMapping(2000, 2105, 0, 8.33, 2052) ≈ 4.13, so the result is ≈ -95.87. An exact
        // table value returns the step edge directly, e.g. 5000 → -100 + 12 × 8.33 = 0.
        if (isRaw) { return shaderTemp; }
        float bottom = 0;
        float bottom_alter = 0;
        float top = 0;

        int gap = 0;
        //
        final int divide = TEMPERATURE_TABLE_COPY.length - 1;
        final float stair = (float) (sliderRange[1] - sliderRange[0]) / divide;
        //
        for (gap = 0; gap < TEMPERATURE_TABLE.length; gap++)
        {
            top = TEMPERATURE_TABLE[gap];
            if (shaderTemp <= top)
            {
                bottom = Math.max(gap - 1, 0);
                bottom_alter = top - shaderTemp;
                break;
            }
        }
        //
        if (bottom_alter == 0) { return sliderRange[0] + (gap * stair); }
        return (linearMapping(TEMPERATURE_TABLE[(int) bottom], top, (gap - 1) * stair, (gap) * stair, shaderTemp)) + sliderRange[0];
    }

    /**
     * Splits [left, right] in the ratio firstHalf : secondHalf, e.g. (1, 3, 0, 100) gives 25. A
     * zero distance on either side returns that endpoint exactly, which also avoids dividing by
     * zero when both distances are zero.
     */
    public static float interpolation(final float firstHalf, final float secondHalf, final float left, final float right)
    {
        if (firstHalf == 0) { return left; }
        if (secondHalf == 0) { return right; }
        return left + (float) (firstHalf / (firstHalf + secondHalf)) * (right - left);
    }

    /**
     * Maps middle from [bottom, top] to the same fraction of [BOTTOM, TOP]. For example, 2052 in
     * [2000, 2105] maps to about 4.13 in [0, 8.33].
     */
    public static float linearMapping(final float bottom, final float top, final float BOTTOM, final float TOP, final float middle)
    {
        return interpolation(middle - bottom, top - middle, BOTTOM, TOP);
    }

    /**
     * Rotates (x, y) by the given angle in degrees and stores the result in p.
     */
    public static void rotateMapping(final double angle, final float x, final float y, final PointF p)
    {
        /**
         * x' = x * cos(r) - y * sin(r)
         * y' = x * sin(r) + y * cos(r)
         */

        final double r = Math.toRadians(angle);
        // p must not be null, because the result is written into it instead of being returned.
        // Positive angles turn counterclockwise in y-up axes: 90 degrees takes (1, 0) to about (0,
        // 1), not exactly, because the cosine of the converted angle is not exactly zero.
        final double sin = Math.sin(r);
        final double cos = Math.cos(r);
        p.x = (float) ((x * cos) - (y * sin));
        p.y = (float) ((x * sin) + (y * cos));
    }
}
