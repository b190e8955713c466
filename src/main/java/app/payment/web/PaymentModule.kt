package app.payment.web

import app.deeplink2.PaymentCallbackMatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Bindings of the payment screen (PaymentActivity).
 */
@Module
@InstallIn(ActivityComponent::class)
object PaymentModule {
    @Provides
    fun providePaymentWebViewClient(): PaymentWebViewClient = PaymentWebViewClient(PaymentCallbackMatcher())
}
