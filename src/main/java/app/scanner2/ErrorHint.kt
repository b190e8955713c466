package app.scanner2

import app.resources5.StringResources

/**
 * The short hint shown over the camera when a code cannot be used.
 */
enum class ErrorHint(val textRes: Int) {
    INVALID_EAN(StringResources.product_scanner_unknown_art_num),
    QR_CODE_UNSUPPORTED(StringResources.qr_scanner_error_unsupported),
}
