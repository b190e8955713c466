/*
 * Loads a url into an ImageView with rounded corners and a placeholder drawable.
 */
package app.ui.widget

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.corner.CornerStyle
import app.extensions.loadImage as loadImageWithStyle

object ImageLoader {
  @JvmStatic
  fun loadImage(imageView: ImageView, url: String?, radius: Int, @DrawableRes placeholder: Int) {
    // With a null url nothing is loaded, so the current image stays.
    url?.also { imageView.loadImageWithStyle(imageView.context, url, placeholder, CornerStyle.RoundCorner(radius)) }
  }
}
