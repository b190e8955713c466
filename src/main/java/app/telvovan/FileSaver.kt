/*
 * Writes a Bitmap into the app's private internal storage on the default dispatcher, replacing any
 * file of that name. Any exception is printed and swallowed, so callers get no failure signal.
 */
package app.telvovan

import android.content.Context
import android.graphics.Bitmap
import app.coroutines.DispatcherHolder
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import platform.AndroidVersion

class FileSaver(
    private val context: Context,
    private val dispatchers: DispatcherHolder,
) {

    suspend fun saveBitmap(bitmap: Bitmap, fileName: String?) {
        withContext(dispatchers.defaultDispatcher) {
            var outputStream: FileOutputStream? = null
            try {
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                // API 30 and above get lossy WebP and older devices get JPEG, both at quality 95.
                @Suppress("DEPRECATION")
                bitmap.compress(
                    if (AndroidVersion.isAtLeast(30)) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.JPEG,
                    95, outputStream
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                outputStream?.close()
            }
        }
    }
}
