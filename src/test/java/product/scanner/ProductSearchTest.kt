/*
 * Opens the scanner from the page, feeds one EAN-13 code straight into the barcode view, and
 * checks both sides. A known code is checked through the page listener's lastAnswer, and an
 * unknown one through the scanner's dialog flag. The listener is registered after the scanner
 * opens but before the feed, so the answer the feed triggers cannot arrive before anyone listens.
 */
package product.scanner

import android.Manifest
import android.graphics.Bitmap
import app.scanner2.ScannerViews
import app.screens.FromStart
import backend.LoopbackBackend
import com.google.zxing.BarcodeFormat
import com.talsarex.scanner.ui.TextCodeScannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web page opens the scanner (CodeScannerPlugin); a scanned EAN is searched on the backend (loopback):
 * a known product's detail page reaches the page's listener, an unknown one shows "not found" over the camera.
 */
@RunWith(RobolectricTestRunner::class)
class ProductSearchTest {
    init { LoopbackBackend.start() }
    private val start = FromStart()

    @After
    fun stopBackend() = LoopbackBackend.stop()

    private fun scan(code: String): TextCodeScannerActivity {
        val scanner = openScanner(start)
        start.page.listen("CodeScannerPlugin", "openProductDetailPage")
        // feed must accept the code; the 8×8 blank bitmap only fills the image argument.
        assertTrue(ScannerViews(scanner).barcodeView.feed(code, BarcodeFormat.EAN_13, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        return scanner
    }

    @Test
    fun knownProductOpensItsDetailPageOnTheWeb() {
        val scanner = scan("4006000111117")
        start.waitFor { start.page.lastAnswer != null }
        // The expected URL is this backend's address followed by the product code p-lip.
        assertEquals("http://127.0.0.1:8765/shop/p/p-lip", start.page.lastAnswer!!.data!!.getString("url"))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun unknownProductIsNotFound() {
        // This is a well-formed EAN-13: weighting 400600011112 by 1 and 3 in turn sums to 36, so
        // the check digit is 40−36=4.
        val scanner = scan("4006000111124")
        start.waitFor { scanner.dialogs.dialogVisibilityData.value == true }
        assertEquals(true, scanner.dialogs.dialogVisibilityData.value)
        assertNull(start.page.lastAnswer)
    }

    companion object {
        /** The page's call opens the scanner; past its intro and the in-store question ("no"), with the camera allowed, it scans. */
        fun openScanner(start: FromStart, camera: Boolean = true): TextCodeScannerActivity {
            // With camera set to false, the permission is left ungranted.
            if (camera) shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA)
            assertTrue(start.page.call("CodeScannerPlugin", "startProductScan")!!.success)
            val scanner = start.follow<TextCodeScannerActivity>()
            start.tap(scanner, "barcode_scanner_intro_screen_continue_button")
            start.tap(scanner, "in_store_question_screen_button_no")
            return scanner
        }
    }
}
