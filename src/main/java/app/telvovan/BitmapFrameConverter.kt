/*
 * Turns a raw NV21 camera frame into an upright Bitmap by passing it through JPEG. The YUV bytes
 * are compressed at quality 100, decoded back, then rotated by the frame's rotation angle.
 */
package app.telvovan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import camera.frames.ImageRotator
import frame.FrameInfo
import java.io.ByteArrayOutputStream

class BitmapFrameConverter {
    fun convertFrameToBitmap(frame: FrameInfo): Bitmap? {
        val yuvImage =
            YuvImage(frame.frameBytes, ImageFormat.NV21, frame.width, frame.height, null)
        val out = ByteArrayOutputStream()
        // The rect covers the whole frame, so nothing is cropped.
        yuvImage.compressToJpeg(Rect(0, 0, frame.width, frame.height), 100, out)
        val imageBytes = out.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        val rotated = ImageRotator.rotate(bitmap, frame.rotationInDegree)
        out.close()
        return rotated
    }
}
