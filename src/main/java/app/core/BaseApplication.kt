package app.core

import android.app.Application

/**
 * Base class for the Application.
 *
 * Exposes [getInstance] which is to be used to obtain the [Application] instance.
 * Like this: ApplicationProvider.getApplication()
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must run before any getInstance call; the lateinit field throws
        // UninitializedPropertyAccessException if read earlier.
        instance = this
    }

    companion object {
        private lateinit var instance: Application

        internal fun getInstance(): Application {
            return instance
        }
    }
}
