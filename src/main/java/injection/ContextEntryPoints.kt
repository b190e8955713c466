package injection

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Reaches a Hilt entry point of the application's component from code that Hilt does not inject.
 */
object ContextEntryPoints {
    inline fun <reified T : Any> getFromContext(context: Context): T =
        EntryPointAccessors.fromApplication(context, T::class.java)
}
