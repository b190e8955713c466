/*
 * Wires a barcode view to the launching intent's scan settings and a decode callback at most once.
 * Later start calls are ignored, so the first callback passed stays in use.
 */
package app.scanner2

import android.content.Intent
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerInitializer(
    private val intent: Intent?,
) {

    private var started = false

    fun start(view: DecoratedBarcodeView, callback: BarcodeCallback) {
        if (!started) {
            view.initializeFromIntent(intent)
            view.decodeContinuous(callback)
            started = true
        }
    }
}
