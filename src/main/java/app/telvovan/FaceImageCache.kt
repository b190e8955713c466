/*
 * Keeps the last stored frame, a cached bitmap and a processing flag in volatile fields, so a
 * write on one thread is seen by reads on others. Each field is read and written on its own, with
 * no lock spanning them.
 */
package app.telvovan

import android.graphics.Bitmap
import frame.FrameInfo

/**
 * The latest camera frame and the face bitmap captured from it while one is being analysed.
 */
class FaceImageCache {
    @Volatile private var frame: FrameInfo? = null
    @Volatile private var bitmap: Bitmap? = null
    @Volatile private var processing = false

    fun storeFrame(frameInfo: FrameInfo) { frame = frameInfo }

    fun latestFrame(): FrameInfo? = frame

    fun cacheBitmap(bitmap: Bitmap) { this.bitmap = bitmap }

    fun cachedBitmap(): Bitmap? = bitmap

    fun isProcessing(): Boolean = processing

    fun setProcessing(processing: Boolean) { this.processing = processing }

    /**
     * Returns the cache to its starting state: no frame, no bitmap and not processing.
     */
    fun clear() {
        frame = null
        bitmap = null
        processing = false
    }
}
