/*
 * Opens the code scanner from the web page through openScanner on a shared FromStart, then feeds
 * decoded codes straight into the barcode view and checks the hint texts and the bridge. The
 * second test refuses the camera at the permission dialog. It then follows the no-permission
 * activity the scanner starts for a result and hands that activity's result code back to the
 * scanner.
 */
package app.scanner2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import app.screens.FromStart
import com.google.zxing.BarcodeFormat
import com.talsarex.permission.ui.NoPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.scanner.ProductSearchTest.Companion.openScanner

/**
 * The scanner the web page opens, its branches: a code that is no EAN, or a QR code off the shop, only shows a hint
 * over the camera and scanning goes on; with the camera refused the no-permission screen opens, and leaving it closes the scanner.
 */
@RunWith(RobolectricTestRunner::class)
class InvalidCodeTest {
    private val start = FromStart()

    @Test
    fun invalidCodesShowAHintAndScanningGoesOn() {
        val views = ScannerViews(openScanner(start))
        // Listening for the product page call lets the test show that no invalid code reached the
        // web page: lastAnswer stays null.
        start.page.listen("CodeScannerPlugin", "openProductDetailPage")
        // The frame's content is never asserted on; only the code text and its format decide the
        // branch taken.
        val frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        assertTrue(views.barcodeView.feed("40000001", BarcodeFormat.EAN_8, frame))
        assertEquals(View.VISIBLE, views.errorHint.visibility)
        assertEquals("Unknown article number", views.errorHint.text.toString())

        assertTrue(views.barcodeView.feed("https://elsewhere.test/p/1", BarcodeFormat.QR_CODE, frame))
        assertEquals("This QR code is not supported.", views.errorHint.text.toString())
        // The preview image stays hidden, so no captured frame is shown for a refused code.
        assertEquals(View.INVISIBLE, views.previewImage.visibility)
        assertNull(start.page.lastAnswer)
    }

    @Test
    fun refusedCameraOpensTheNoPermissionScreenAndLeavingItClosesTheScanner() {
        val scanner = openScanner(start, camera = false)
        // The system's permission request (Dexter's screen) is refused.
        start.follow<Activity>().onRequestPermissionsResult(42, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling the page lets the denial's follow-up run, which starts the no-permission screen
        // for a result.
        start.page.idle()
        val request = shadowOf(scanner).nextStartedActivityForResult
        val noPermission = Robolectric.buildActivity(NoPermissionActivity::class.java, request.intent).setup().get()

        noPermission.onBackPressedDispatcher.onBackPressed()
        assertTrue(noPermission.isFinishing)
        // The scanner receives the no-permission screen's own result code, as the system would
        // deliver it after back is pressed, and finishes on it.
        shadowOf(scanner).receiveResult(request.intent, shadowOf(noPermission).resultCode, null)
        assertTrue(scanner.isFinishing)
    }
}
