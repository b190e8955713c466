package app.config

import android.app.Application
import hm.ZenvotoConfig
import javax.inject.Inject

/**
 * Factory class to create Zenvoto configuration
 *
 * @property application The application context.
 * @property provideZenvotoApplicationCodeUseCase Use case to provide Zenvoto application code.
 */
class ZenvotoConfigFactory @Inject constructor(
    private val application: Application,
    private val provideZenvotoApplicationCodeUseCase: ProvideZenvotoApplicationCodeUseCase,
) {
    /**
     * Creates Zenvoto configuration
     * @return The built Zenvoto configuration
     */
    fun createZenvotoConfig(): ZenvotoConfig =
        ZenvotoConfig
            .Builder()
            .application(application)
            .applicationCode(provideZenvotoApplicationCodeUseCase.getAppCode())
            .enableVerboseLogging()
            .build()
}
