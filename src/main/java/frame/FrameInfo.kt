/*
 * Holds one frame's raw bytes with its width, height and rotation.
 */
package frame

data class FrameInfo(
    val frameBytes: ByteArray,
    val width: Int,
    val height: Int,
    val rotationInDegree: Int,
)
