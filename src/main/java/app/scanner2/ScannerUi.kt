/*
 * Wraps the scanner screen's views for the presenter. It starts and pauses the barcode decoder,
 * shows or hides the captured-frame preview together with its overlay, toggles the torch and
 * flashes error hints. Hints are hidden by a coroutine on the given scope, and at most one hide
 * job is kept at a time.
 */
package app.scanner2

import android.graphics.Bitmap
import android.view.View
import app.strings2.ResourceProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScannerUi(
    private val views: ScannerViews,
    private val uiScope: CoroutineScope,
    private val initializer: ScannerInitializer,
    private val exit: () -> Unit,
    private val resourcesDelegate: ResourceProvider,
) {

    /**
     * Holds the pending hide, so a new hint or cancelHint can stop it.
     */
    private var hintJob: Job? = null

    fun brieflyShowErrorHint(reason: ErrorHint) {
        views.errorHint.text = resourcesDelegate.getString(reason.textRes)
        views.errorHint.visibility = View.VISIBLE
        scheduleHintHide()
    }

    fun cancelHint() {
        hintJob?.cancel()
    }

    fun exitScanner() = exit()

    fun scheduleHintHide() {
        // Cancelling the previous job restarts the 500 ms timer. Errors two at 300 ms apart
        // therefore keep the hint visible until 500 ms after the second.
        hintJob?.cancel()
        hintJob = uiScope.launch {
            delay(500)
            views.errorHint.visibility = View.GONE
        }
    }

    fun resetPreview() {
        views.previewImage.setImageBitmap(null)
        setPreviewVisible(false)
    }

    fun pauseDecoding() {
        views.barcodeView.pause()
    }

    /**
     * The initializer wires the callback only on the first call, so later calls just resume the
     * view.
     */
    fun startDecoding(callback: BarcodeCallback) {
        initializer.start(views.barcodeView, callback)
        views.barcodeView.resume()
    }

    fun showPreview(bitmap: Bitmap) {
        views.previewImage.setImageBitmap(bitmap)
        setPreviewVisible(true)
    }

    fun setPreviewVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the layout space of the preview and overlay while
        // hidden.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        views.previewImage.visibility = visibility
        views.overlay.visibility = visibility
    }

    fun setTorch(on: Boolean) {
        views.barcodeView.apply {
            if (on) setTorchOn() else setTorchOff()
        }
    }

}
