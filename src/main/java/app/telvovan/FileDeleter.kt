/*
 * Removes a file from the app's private internal storage on the default dispatcher, so callers may
 * invoke it from the main thread.
 */
package app.telvovan

import android.content.Context
import app.coroutines.DispatcherHolder
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext

class FileDeleter(
    private val context: Context,
    private val dispatchers: DispatcherHolder
) {

    suspend fun deleteFile(fileName: String) {
        withContext(dispatchers.defaultDispatcher) {
            try {
                context.deleteFile(fileName)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

    }
}
