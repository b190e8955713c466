/*
 * Moves the selfie between screens as a JPEG file in the cache directory and can copy it into the
 * gallery through the media store. Every operation is a deferred Rx Single that does its work only
 * when subscribed, on the subscriber's scheduler. Failures arrive as errors of the Single.
 */
package com.talsarex.seldaro.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.MediaStoreImageWriter
import io.reactivex.Single
import java.io.File

/**
 * Keeps the taken selfie in the app's cache between the mirror and the picture screen, and saves
 * it to the gallery on request.
 */
class BitmapStorage(private val context: Context) {

    /** Writes the picture to the cache; emits its path. */
    fun store(bitmap: Bitmap): Single<String> = Single.fromCallable {
        // The file name is fixed, so each store overwrites the previous selfie.
        val file = File(context.cacheDir, "beauty_mirror_selfie.jpg")
        // Quality 95 on the 0–100 scale. use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        file.absolutePath
    }

    fun fetchBitmap(path: String): Single<Bitmap> = Single.fromCallable {
        // decodeFile returns null for a missing or undecodable file, and that becomes an error of
        // the Single.
        BitmapFactory.decodeFile(path) ?: throw IllegalStateException("No picture at $path")
    }

    /** Saves the cached picture to the gallery; emits its content URI. */
    fun storeImage(path: String): Single<String> = fetchBitmap(path).map { bitmap ->
        MediaStoreImageWriter.insertImage(context.contentResolver, bitmap, "Beauty Mirror", "Beauty Mirror")
            ?: throw IllegalStateException("The picture was not saved")
    }
}
