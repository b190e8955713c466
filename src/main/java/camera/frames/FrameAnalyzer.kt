/*
 * Converts each ImageProxy to NV21 by copying plane data byte by byte, then passes the bytes and
 * the image's rotation to the callback.
 */
package camera.frames

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Hands each analysed camera image on as NV21 bytes with its rotation.
 */
class FrameAnalyzer(private val onFrame: (ByteArray, Int) -> Unit) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        try {
            onFrame(toNv21(image), image.imageInfo.rotationDegrees)
        } finally {
            // Closing in finally frees the image even when onFrame throws. CameraX sends no
            // further frames to the analyzer until the current one is closed.
            image.close()
        }
    }

    /** Y plane, then the interleaved V and U samples. */
    private fun toNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        // The buffer holds full-size luma plus quarter-size chroma pairs. A 640x480 frame, for
        // example, takes 307200 + 153600 = 460800 bytes.
        val out = ByteArray(width * height * 3 / 2)
        val y = image.planes[0]
        var pos = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Row and pixel strides skip any padding in the plane buffer, so exactly width
                // bytes are copied per row.
                out[pos++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
            }
        }
        val u = image.planes[1]
        val v = image.planes[2]
        // Chroma is subsampled by two in both directions. For odd sizes, width/2 and height/2
        // round down.
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                // V comes before U in each pair, which is the NV21 order.
                out[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                out[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return out
    }
}
