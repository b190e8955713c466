/*
 * Looks up the scanner screen's views in the activity lazily, on first access of each property.
 * The activity's layout must therefore be set before any of them is read. A view that is missing
 * raises the shared IllegalStateException.
 */
package app.scanner2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.resources5.ViewIds

class ScannerViews(
    private val activity: Activity,
) {

    val barcodeView by lazy { findBarcodeView() }
    val previewImage by lazy { findPreviewImage() }
    val overlay by lazy { findOverlay() }
    val errorHint by lazy { findErrorHint() }

    /**
     * One exception instance is created up front and shared by all lookups, so its stack trace
     * points at this construction, not at the failing lookup.
     */
    private val missingViewError =
        IllegalStateException("the requested View does not exist in the current layout or does not match the expected type")

    private fun findBarcodeView(): DecoratedBarcodeView {
        return activity.findViewById<View>(ViewIds.barcode_view) as? DecoratedBarcodeView
            ?: throw missingViewError
    }

    private fun findPreviewImage() = activity.findViewById<View>(ViewIds.detected_barcode_preview) as? ImageView ?: throw missingViewError

    private fun findErrorHint(): TextView {
        // This lookup has no safe cast, so a view of another type fails with ClassCastException
        // instead of the shared error.
        return activity.findViewById(ViewIds.error_hint)
            ?: throw missingViewError
    }

    private fun findOverlay() = activity.findViewById<View>(ViewIds.overlay) ?: throw missingViewError

}
