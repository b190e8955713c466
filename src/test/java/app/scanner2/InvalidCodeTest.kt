package app.scanner2

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import app.strings2.ResourceProvider
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import product.scanner.AllowedHostChecker
import product.scanner.EanNormalizer
import product.scanner.InputParser

/** A code that is no EAN, or a QR code off the shop, only shows a hint over the camera; scanning goes on. */
@RunWith(RobolectricTestRunner::class)
class InvalidCodeTest {

    @Test
    fun invalidCodesShowAHintAndScanningGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(scannerres.R.layout.text_code_scanner)
        val views = ScannerViews(activity)
        val ui = ScannerUi(views, activity.lifecycleScope, ScannerInitializer(activity.intent), activity::finish,
            ResourceProvider(activity, AppPreferences.getInstance(activity)))
        val presenter = ScannerPresenter(activity.lifecycle, ui, InputParser(), AllowedHostChecker(listOf(Regex("shop\\.test"))), EanNormalizer())
        presenter.startScanning()
        val frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        assertTrue(views.barcodeView.feed("40000001", BarcodeFormat.EAN_8, frame))
        assertEquals(View.VISIBLE, views.errorHint.visibility)
        assertEquals("Unknown article number", views.errorHint.text.toString())

        assertTrue(views.barcodeView.feed("https://elsewhere.test/p/1", BarcodeFormat.QR_CODE, frame))
        assertEquals("This QR code is not supported.", views.errorHint.text.toString())
        assertEquals(View.INVISIBLE, views.previewImage.visibility)
    }
}
