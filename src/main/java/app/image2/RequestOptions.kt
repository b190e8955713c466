/*
 * Immutable per-request decode options; defaults allow hardware, RGB565 and inexact sizes, with
 * sample size 4.
 */
package app.image2

import app.decode.Precision

class RequestOptions(
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = true,
    val allowInexact: Boolean = true,
    val sampleSize: Int = 4,
    val precision: Precision = Precision.RESPECT_PERFORMANCE,
)
