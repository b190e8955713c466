package com.talsarex.seldaro.model

import android.graphics.Bitmap

/** Outcome of a capture: the camera picture, the picture with make-up, or the error. */
data class PictureCompletionResult(
    val originalBitmap: Bitmap?,
    val bitmapWithMakeUp: Bitmap?,
    val throwable: Throwable?,
)
