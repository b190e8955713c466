/*
 * Builds a ColorItem from a color, title and id, passing each value through unchanged.
 */
package app.colors

import com.talsarex.base.product.RGBColor
import com.talsarex.seldaro.model.ColorItem

class ColorItemFactory {

    fun create(rgbColor: RGBColor, title: String, id: String): ColorItem {
        return ColorItem(
            rgbColor = rgbColor, title = title, id = id
        )
    }

}
