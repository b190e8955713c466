/*
 * Inserts a JPEG image entry into the device's shared image collection and writes a bitmap into
 * it. It returns the new content URI as a string, or null on any failure. It first builds the
 * metadata row, then picks the collection URI by OS version, inserts the row and streams the
 * compressed bitmap into it.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.IOException

/**
 * Write images to MediaStore.
 */
object MediaStoreImageWriter {
    fun insertImage(cr: ContentResolver, bitmap: Bitmap?, title: String, description: String): String? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // DATE_ADDED is stored in seconds while DATE_TAKEN below is in milliseconds, hence the
        // division only here.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())

        // From Android 10 the primary external volume is addressed by name; older releases use the
        // fixed external URI.
        val contentUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

        try {
            val uri = cr.insert(contentUri, values) ?: return null
            // The row already exists at this point, so it is removed rather than left as an empty
            // image entry.
            if (bitmap == null) {
                cr.delete(uri, null, null)
                return null
            }
            cr.openOutputStream(uri)?.use { output ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)) {
                    throw IOException("Failed to compress bitmap.")
                }
            }
            return uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
