/*
 * Plain immutable holders for template values. Every property is a constructor val, so a changed
 * value needs a new object, and Extras takes all ten values by position or by name.
 */
package com.renvivel.syvera.ymk.template

/** An effect's values as a template gives them. */
class EffectInfo {
    class Intensities(val radius: Int, val intensity: Int, val hiddenIntensity: Int)

    class Extras(
        val coloredMaskIndex: Int,
        val globalIntensity: Int,
        val smoothness: Int,
        val thickness: Int,
        val paletteID: String,
        val paletteColorIndex: Int,
        val foundationIntensityMode: String,
        val patternMaskIndex: Int,
        val position: String,
        val version: Float,
    )
}
