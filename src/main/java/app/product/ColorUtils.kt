package app.product

import com.talsarex.base.product.RGBColor

object ColorUtils {

    /**
     * Converts an RGBColor object to a hexadecimal color string.
     */
    fun RGBColor.toHexString(): String {
        val redHex = red.toString(16)
        val blueHex = blue.toString(16)
        val greenHex = green.toString(16)
        return redHex + blueHex + greenHex
    }

}
