/*
 * Chooses what a carousel swatch shows from whichever source is present, a code or an RGB value.
 */
package com.talsarex.seldaro.model

import android.graphics.Color
import app.product.ColorUtils.toHexString
import com.talsarex.base.product.RGBColor

/** One colour of the carousels: a colour code of a category, or a variant's RGB colour. */
data class ColorItem(
    val code: String? = null,
    val rgbColor: RGBColor? = null,
    val title: String? = null,
    val id: String? = null,
) {
    /**
     * The code comes first. An RGB colour is turned into hex only when there is no code.
     */
    val colorCode: String?
        get() = code ?: rgbColor?.toHexString()

    val isValid: Boolean
        get() = colorCode != null

    /**
     * Here the RGB colour wins. A code such as "FF0000" gets a "#" prefix before parsing. A code
     * that can't be parsed, or no source at all, gives TRANSPARENT.
     */
    val color: Int
        get() = rgbColor?.let { Color.rgb(it.red, it.green, it.blue) }
            ?: code?.let { runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrNull() }
            ?: Color.TRANSPARENT

    companion object {
        /**
         * Every field is null, so colorCode is null and isValid is false.
         */
        fun createInvalidColor(): ColorItem = ColorItem()
    }
}
