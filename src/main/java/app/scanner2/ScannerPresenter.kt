/*
 * Receives decoded barcodes from the scanner view and routes them by format. Product barcodes go
 * through normalization and EAN parsing, and QR codes go through a host check. Each accepted
 * result is published on a flow. It also pauses decoding and shows the captured frame, while a
 * rejected code flashes an error hint and scanning continues. The running flag records whether
 * scanning is wanted, so lifecycle pause and resume only toggle the decoder when it is. After a
 * result, scanning stays paused until startScanning is called again.
 */
package app.scanner2

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.prefs.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import product.scanner.AllowedHostChecker
import product.scanner.EanNormalizer
import product.scanner.InputParser

class ScannerPresenter(
    lifecycle: Lifecycle,
    private val scannerUI: ScannerUi,
    private val validateEanUseCase: InputParser,
    private val validateDouglasUrlUseCase: AllowedHostChecker,
    private val wrapUniversalProductCodeUseCase: EanNormalizer,
) : DefaultLifecycleObserver, BarcodeCallback {

    /**
     * replay = 1 keeps the latest result, so a collector that subscribes after the scan still
     * receives it.
     */
    private val resultChannel = MutableSharedFlow<ScanResult>(replay = 1)

    val results: Flow<ScanResult> = resultChannel.asSharedFlow()

    /**
     * All these linear and product formats take the EAN path, QR_CODE is handled separately, and
     * any other format is only logged.
     */
    private val supportedFormats = listOf(
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.UPC_EAN_EXTENSION,
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.CODABAR,
        BarcodeFormat.ITF,
    )
    /**
     * True while scanning is requested. Lifecycle callbacks read it to decide whether to pause or
     * resume the decoder.
     */
    private var running = false
    /**
     * Every rejected code shows a short-lived hint instead of stopping the scan.
     */
    private val invalidFormatHandler: (ErrorHint) -> Unit = scannerUI::brieflyShowErrorHint

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Called by the view for each decode. A null result, text or format is dropped without any
     * feedback.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        if (result == null) return
        val text = result.text ?: return
        val format = result.barcodeFormat ?: return
        when {
            supportedFormats.contains(format) -> handleEan(text, result.bitmap)
            format == BarcodeFormat.QR_CODE -> handleShopUrl(text, result.bitmap)
            else -> AppLogger.logWarning("TextCodeScanner", "unsupported format: $format")
        }
    }

    private fun handleEan(text: String, bitmap: Bitmap) {
        // Normalization runs first, so the parser sees the normalized text rather than the raw
        // scan.
        val normalized = wrapUniversalProductCodeUseCase.normalizeEan(text)
        val ean = validateEanUseCase.parseEan(normalized)
        if (ean != null) {
            showResult(bitmap, ScanResult.EanProduct(ean))
        } else {
            invalidFormatHandler(ErrorHint.INVALID_EAN)
        }
    }

    private fun handleShopUrl(text: String, bitmap: Bitmap) {
        val isShopUrl = validateDouglasUrlUseCase.isAllowedUrl(text)
        if (isShopUrl) {
            showResult(bitmap, ScanResult.ShopUrl(text))
        } else {
            invalidFormatHandler(ErrorHint.QR_CODE_UNSUPPORTED)
        }
    }

    /**
     * Clearing running first keeps a later onResume from restarting the decoder. The preview is
     * set before the result is emitted.
     */
    private fun showResult(bitmap: Bitmap, result: ScanResult) {
        running = false
        scannerUI.pauseDecoding()
        scannerUI.showPreview(bitmap)
        resultChannel.tryEmit(result)
    }

    /**
     * Decoding restarts before the old preview is cleared, and running is set last so lifecycle
     * callbacks resume it from then on.
     */
    fun startScanning() {
        scannerUI.startDecoding(this)
        scannerUI.resetPreview()
        running = true
    }

    fun stopScanning() {
        scannerUI.pauseDecoding()
        running = false
    }

    /**
     * Only a pending hint hide is cancelled here. Pausing the decoder is left to onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        scannerUI.cancelHint()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (running) {
            scannerUI.pauseDecoding()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (running) {
            scannerUI.startDecoding(this)
        }
    }
}
