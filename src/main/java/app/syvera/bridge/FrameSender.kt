package app.syvera.bridge

import app.resources7.SkinAnalyzer
import com.renvivel.syvera.CameraFrame

/**
 * Push camera frame to perfect lib
 */
class FrameSender(private val syveRaWrapper: SkinAnalyzer) {
    /**
     * Send camera frame to perfect lib
     */
    fun sendFrame(cameraFrame: CameraFrame) {
        // Each frame is forwarded synchronously on the caller's thread, with no buffering or
        // dropping here.
        syveRaWrapper.sendCameraFrame(cameraFrame)
    }
}
