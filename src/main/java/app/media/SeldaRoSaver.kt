/*
 * Loads bitmaps from file paths, saves them as JPEGs in an app cache subfolder, and copies a
 * file's image into the shared image collection. Each operation is an RxJava Maybe built with
 * fromCallable, so work runs only on subscription and a null result completes the Maybe empty.
 * saveImageFromUrl chains loadBitmapAsync into MediaStoreImageWriter.insertImage and then a media
 * scan broadcast.
 */
package app.media

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.prefs.AppLogger
import io.reactivex.Maybe
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date

class SeldaRoSaver(private val context: Context) {

    private fun scanMediaFile(path: String) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(path))
        context.sendBroadcast(intent)
    }

    private fun createFileName(): String {
        // The name is unique only as far as the locale-formatted current date and time differ
        // between saves.
        val currentDateTimeString = DateFormat.getDateTimeInstance().format(Date())
        return "examplestore_beauty_mirror_$currentDateTimeString.jpg"
    }

    fun loadBitmapAsync(path: String): Maybe<Bitmap> = Maybe.fromCallable {
        // If decodeStream returns null the Maybe completes empty; a missing file makes
        // FileInputStream throw, so the Maybe errors instead.
        FileInputStream(File(path)).use { BitmapFactory.decodeStream(it) }
    }

    fun saveBitmapAsync(bitmap: Bitmap): Maybe<String> = Maybe.fromCallable {
        val cw = ContextWrapper(context)
        val directory = File(cw.cacheDir, "beauty_mirror_images")
        if (!directory.exists()) directory.mkdirs()
        val file = File(directory, createFileName())
        return@fromCallable try {
            FileOutputStream(file).use { stream -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream) }
            file.absolutePath
        } catch (e: Exception) {
            AppLogger.logThrowable("BitmapStorage", e)
            null
        }
    }

    fun saveImageFromUrl(imageUrl: String): Maybe<String> = loadBitmapAsync(imageUrl).map {
        // imageUrl is read as a local file path and is also used as the media title.
        it?.let { bitmap -> MediaStoreImageWriter.insertImage(context.contentResolver, bitmap, imageUrl, "") }
    }.map {
        if (it != null) scanMediaFile(it)
        return@map it
    }

    companion object
}
