/*
 * ImageView extensions that forward to ImageLoader: one takes a URL with a resource id, and the
 * other adds an optional drawable, a corner style and success or error callbacks.
 */
package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.corner.CornerStyle
import app.image.ImageLoader

fun ImageView.loadImage(context: Context, url: String, resId: Int, cornerStyle: CornerStyle?) {
    ImageLoader.loadImageAfterLayout(context, url, resId, this, cornerStyle)
}

fun ImageView.loadImageWithCallbacks(
    context: Context,
    url: String?,
    drawable: Drawable? = null,
    cornerStyle: CornerStyle? = null,
    successCallback: () -> Unit = {},
    errorCallback: (Exception) -> Unit = {}
) {
    // ImageLoader takes the view before cornerStyle and drawable, so the arguments are reordered
    // here.
    ImageLoader.loadImageWithCallbacks(context, url, this, cornerStyle, drawable, successCallback, errorCallback)
}
