/*
 * Backs one color swatch in a data-bound row. It builds the swatch drawable from the wrapped
 * ColorItem and passes that item to the listener when the swatch is clicked.
 */
package app.colors.di

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.seldaro.R
import androidx.databinding.BaseObservable
import com.talsarex.seldaro.model.ColorItem

class ColorSwatchItem(
        private val resources: Resources?,
        private val colorItem: ColorItem,
        private val listener: (ColorItem) -> Unit
) : BaseObservable() {
    fun createSwatchDrawable() : Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        // A valid color gives a filled oval, with a white ring only when resources exist. An
        // invalid one gives the no-color drawable, or a bare unfilled oval when there are no
        // resources.
        return if (colorItem.isValid) {
            shape.setColor(colorItem.color)
            resources?.let {
                shape.setStroke(
                        it.getDimensionPixelOffset(R.dimen.beauty_mirror_color_stroke_size),
                        Color.WHITE
                )
                shape
            } ?: shape
        } else {
            resources?.let {
                it.getDrawable(R.drawable.ic_no_color_bubbles, it.newTheme())
            } ?: shape
        }
    }

    fun onSwatchClick() {
        listener.invoke(colorItem)
    }
}
