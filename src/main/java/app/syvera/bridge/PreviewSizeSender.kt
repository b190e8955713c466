/*
 * Passes a camera preview size unchanged to the analyzer's notifyCameraOpened.
 */
package app.syvera.bridge

import android.util.Size
import app.resources7.SkinAnalyzer

class PreviewSizeSender(private val syveRaWrapper: SkinAnalyzer) {
    fun sendPreviewSize(size: Size) {
        syveRaWrapper.notifyCameraOpened(size)
    }
}
