package app.image

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.corner.CornerStyle
import com.squareup.picasso.Picasso

object ImageLoader {
    
    /**
     * Loads and processes an image with the given parameters.
     */
    fun loadImageWithCallbacks(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        cornerStyle: CornerStyle?,
        drawable: Drawable?,
        successCallback: () -> Unit,
        errorCallback: (Exception) -> Unit,
    ) {
        
        // Normalize image URL
        val checkedImageUrl = if (imageUrl.isNullOrBlank()) null else imageUrl
        
        // Process image in appropriate thread context
        imageView.post {
            fetchImage(
                imageView,
                checkedImageUrl,
                drawable,
                successCallback,
                errorCallback
            )
        }
    }
    
    /**
     * Fetches an image using Picasso with the given parameters.
     */
    private fun fetchImage(
        imageView: ImageView,
        imageUrl: String?,
        drawable: Drawable?,
        successCallback: () -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        // Read inside the posted block so the view has had a chance to be laid out and report real
        // dimensions.
        val targetSize = getTargetSize(imageView)
        
        // Build the request with resize, placeholder and fade options
        val requestCreator = Picasso.get()
            .load(imageUrl)
            .resize(targetSize.x, targetSize.y)
            .onlyScaleDown()
            .let { applyPlaceholder(it, drawable) }
            .let { applyNoFade(it, drawable == null) }
        
        // Load the image
        requestCreator.into(imageView, CallbackAdapter(successCallback, errorCallback))
    }
    
    /**
     * Calculates target dimensions based on ImageView state.
     */
    fun getTargetSize(imageView: ImageView): Point {
        // A zero component lets Picasso keep the aspect ratio from the other side. Example: a
        // 1920-pixel-high screen and an unmeasured view give Point(0, 576).
        return when {
            // If height is known, use it
            imageView.height > 0 -> Point(0, imageView.height)
            // If width is known but height isn't, use 0 for height (Picasso will compute)
            imageView.width > 0 -> Point(imageView.width, 0)
            // Fallback is a percentage of screen height
            else -> Point(
                0,
                (imageView.resources.displayMetrics.heightPixels * 0.3f).toInt()
            )
        }
    }
    
    /**
     * Applies placeholder to the image request if available.
     */
    fun applyPlaceholder(requestCreator: com.squareup.picasso.RequestCreator, placeholder: Drawable?): com.squareup.picasso.RequestCreator {
        // Without a drawable no placeholder is set, so the view keeps whatever it showed before
        // until the load finishes.
        return if (placeholder != null) {
            requestCreator.placeholder(placeholder)
        } else {
            requestCreator
        }
    }
    
    /**
     * Applies no-fade option if needed.
     */
    fun applyNoFade(requestCreator: com.squareup.picasso.RequestCreator, useNoFade: Boolean): com.squareup.picasso.RequestCreator {
        // True keeps Picasso's default fade; false disables it. The caller passes true only when
        // no placeholder drawable is given, so a placeholder is swapped without fading.
        return if (useNoFade) {
            requestCreator
        } else {
            requestCreator.noFade()
        }
    }
    
    /**
     * Loads an image after the view has been laid out.
     */
    fun loadImageAfterLayout(
        context: Context,
        url: String,
        placeholderResId: Int,
        imageView: ImageView,
        cornerStyle: CornerStyle?
    ) {
        // Posting defers the load until after the pending layout pass, so the size lookup sees
        // measured dimensions when they exist.
        imageView.post {
            loadImage(imageView, url, placeholderResId)
        }
    }
    
    /**
     * Loads an image into an ImageView with the specified placeholder.
     */
    fun loadImage(imageView: ImageView, imageUrl: String, placeholderResId: Int) {
        // Use an appropriate size based on the image view properties or screen size
        val targetHeight = getTargetSize(imageView)
        
        // Unlike the callback path, this always uses a resource placeholder and never fades.
        Picasso.get()
            .load(imageUrl)
            .resize(targetHeight.x, targetHeight.y)
            .onlyScaleDown()
            .placeholder(placeholderResId)
            .noFade()
            .into(imageView)
    }
    
    /**
     * Implementation of Picasso callback that delegates to our callbacks.
     */
    private class CallbackAdapter(
        private val successCallback: () -> Unit,
        private val errorCallback: (Exception) -> Unit
    ) : com.squareup.picasso.Callback {
        
        /**
         * Picasso calls both callbacks on the main thread, so handlers may touch views directly.
         */
        override fun onSuccess() {
            successCallback.invoke()
        }
        
        override fun onError(e: Exception) {
            errorCallback.invoke(e)
        }
    }
}
