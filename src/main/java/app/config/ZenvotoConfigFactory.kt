package app.config

import android.app.Application
import hm.k_2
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
    fun createZenvotoConfig(): k_2 =
        k_2
            .a_2()
            .a(application)
            .b(provideZenvotoApplicationCodeUseCase.getAppCode())
            .e()
            .c()
}
