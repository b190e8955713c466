package app.syvera.bridge

import android.graphics.Bitmap
import app.resources7.SkinAnalyzer

/**
 * Thin adapter that forwards a bitmap to the analyzer without changing it.
 */
class BitmapSender(private val syveRaWrapper: SkinAnalyzer) {
    fun sendBitmap(bitmap: Bitmap) {
        // The bitmap goes straight to setImage; no copy or recycle happens here.
        syveRaWrapper.setImage(bitmap)
    }
}
