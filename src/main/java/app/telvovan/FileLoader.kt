/*
 * Reads a Bitmap back from a file in the app's private internal storage, with the file and decode
 * work on the default dispatcher.
 */
package app.telvovan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.coroutines.DispatcherHolder
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext

class FileLoader(
    private val context: Context,
    private val dispatchers: DispatcherHolder
) {

    suspend fun loadBitmap(fileName: String): Bitmap? {
        return withContext(dispatchers.defaultDispatcher) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = context.openFileInput(fileName)
                // Yields null if the file is not a decodable image. A missing file is caught below
                // and also gives null, so callers cannot tell the two apart.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } finally {
                inputStream?.close()
            }
        }
    }
}
