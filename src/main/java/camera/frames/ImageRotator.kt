/*
 * Rotates a bitmap through a matrix into a new, filtered bitmap.
 */
package camera.frames

import android.graphics.Bitmap
import android.graphics.Matrix

/** Turns a decoded camera frame upright. */
object ImageRotator {
    fun rotate(bitmap: Bitmap?, degrees: Int): Bitmap? {
        // A null bitmap, or any multiple of 360 including 0 and -360, returns the input as it is,
        // without a copy.
        if (bitmap == null || degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
