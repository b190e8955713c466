package app.core

import android.app.Application

/**
 * Provides access to the instance of [Application].
 *
 * Is to be used like this: [ApplicationProvider.getApplication], to obtain a Context
 * where none is passed in a constructor.
 */
object ApplicationProvider {

    /**
     * Lazy, so the first call must come after BaseApplication.onCreate; the instance read then is
     * kept for the process lifetime.
     */
    @get:JvmName("lazyApplication")
    private val application: Application by lazy { BaseApplication.getInstance() }

    @JvmStatic
    fun getApplication(): Application = application
}
