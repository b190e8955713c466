package app.product

import com.talsarex.base.product.RGBColor

object ColorUtils {

    /**
     * Converts an RGBColor object to a hexadecimal color string.
     */
    fun RGBColor.toHexString(): String {
        val redHex = red.toString(16).padStart(2, '0')
        val blueHex = blue.toString(16).padStart(2, '0')
        val greenHex = green.toString(16).padStart(2, '0')
        return redHex + greenHex + blueHex
    }

}
