/*
 * Exposes PaymentInitializer through a Hilt entry point, built with a new MainScope on the main
 * dispatcher under a supervisor job.
 */
package paymentinit

import dagger.hilt.EntryPoint
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.MainScope

/**
 * Entry point through which PaymentPlugin gets its PaymentInitializer.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PaymentInitializerProvider {
    fun get(): PaymentInitializer
}

@Module
@InstallIn(SingletonComponent::class)
object PaymentInitModule {
    /**
     * Unscoped, so every request gets a new initializer with its own scope.
     */
    @Provides
    fun providePaymentInitializer(): PaymentInitializer = PaymentInitializer(MainScope())
}
