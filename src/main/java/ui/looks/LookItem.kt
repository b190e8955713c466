/*
 * Wraps one look for data binding: it exposes the image URL (empty when null) and a fixed
 * placeholder drawable, and passes the look to the listener on click.
 */
package ui.looks

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import com.talsarex.seldaro.model.article.seldaro.look.Look
import app.resources4.DrawableIds

class LookItem(private val look: Look, private val listener: (Look) -> Unit) : BaseObservable() {

    val imageUrl: String
        get() = look.imageUrl.orEmpty()

    @get:DrawableRes
    val placeholderRes: Int
        get() = DrawableIds.ic_do_placeholder

    fun click() {
        listener.invoke(look)
    }
}
