/*
 * Turns a drawable into a bitmap of a requested config and size. An existing BitmapDrawable's
 * bitmap is returned as is when hasConfig and isSizeAcceptable both pass. Otherwise the drawable
 * is mutated and given a target size from ScaleCalculator. It is then drawn onto a new bitmap, and
 * its bounds are put back.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.decode.ScaleCalculator
import app.size.ConfigFields
import app.size.ConfigStore
import app.size.SizeUtils
import kotlin.math.roundToInt

object BitmapConverter {
    /**
     * Converts a [drawable] into a bitmap with the specified [config] and [size].
     */
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: ConfigFields,
        store: ConfigStore,
        ignoreSize: Boolean,
    ): Bitmap {
        // If the drawable is already a BitmapDrawable with a matching config and size, return its bitmap.
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            // Reusing the source bitmap needs both checks; if either fails, the code falls through
            // to redrawing.
            if (hasConfig(bitmap!!, config) &&
                isSizeAcceptable(ignoreSize, bitmap, size, store)
            ) {
                return bitmap
            }
        }

        // Calculate the scaling multiplier. If the size is defined, use the requested width and height.
        val mutableDrawable: Drawable = drawable.mutate()
        // A width of zero or less from ConfigUtils falls back to 512, so a drawable with no
        // intrinsic size still gets a bitmap.
        val drawableWidth: Int = ConfigUtils.getWidth(mutableDrawable).takeIf { it > 0 } ?: 512
        val drawableHeight: Int = ConfigUtils.getHeight(mutableDrawable).takeIf { it > 0 } ?: 512
        // For an original-size request the destination equals the source dimensions; otherwise
        // each side is resolved through the store.
        val multiplier: Double = ScaleCalculator.computeScale(
            srcWidth = drawableWidth,
            srcHeight = drawableHeight,
            destWidth = if (SizeUtils.isOriginal(size)) drawableWidth
                        else ConfigUtils.resolveDimension(value = size.width, store = store),
            destHeight = if (SizeUtils.isOriginal(size)) drawableHeight
                         else ConfigUtils.resolveDimension(value = size.height, store = store),
            store = store,
        )

        // Output dimensions scale the source by the multiplier and round, so 512 wide with a
        // multiplier of 0.5 gives 256.
        val outWidth: Int = (drawableWidth * multiplier).roundToInt()
        val outHeight: Int = (drawableHeight * multiplier).roundToInt()

        // Draw the drawable into a bitmap.
        val outConfig: Bitmap.Config = config.toBitmapConfig()
        val result: Bitmap = Bitmap.createBitmap(outWidth, outHeight, outConfig)
        val realBounds: Rect = mutableDrawable.bounds
        val (realLeft, realTop, realRight, realBottom) =
            intArrayOf(
                realBounds.left,
                realBounds.top,
                realBounds.right,
                realBounds.bottom,
            )
        // Drawing fills the drawable's bounds, so they are set to the bitmap's full area for the
        // draw. They are restored afterwards so the caller's drawable keeps its original layout.
        mutableDrawable.setBounds(0, 0, outWidth, outHeight)
        mutableDrawable.draw(Canvas(result))
        mutableDrawable.setBounds(realLeft, realTop, realRight, realBottom)

        return result
    }

    /**
     * Check the configs are the same.
     */
    fun hasConfig(bitmap: Bitmap, config: Bitmap.Config): Boolean {
        val bitmapConfig: Bitmap.Config? = bitmap.config
        return bitmapConfig == config.toBitmapConfig()
    }

    /**
     * Check if [bitmap] already has the requested [size], unless [ignoreSize] is set.
     */
    fun isSizeAcceptable(
        ignoreSize: Boolean,
        bitmap: Bitmap,
        size: ConfigFields,
        store: ConfigStore,
    ): Boolean =
        ignoreSize || ScaleCalculator.computeScale(
            srcWidth = bitmap.width,
            srcHeight = bitmap.height,
            destWidth = if (SizeUtils.isOriginal(size)) bitmap.width
                        else ConfigUtils.resolveDimension(value = size.width, store = store),
            destHeight = if (SizeUtils.isOriginal(size)) bitmap.height
                         else ConfigUtils.resolveDimension(value = size.height, store = store),
            store = store,
        ) == 1.0
}
