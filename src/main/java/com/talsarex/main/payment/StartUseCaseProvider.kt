/*
 * Looks up the PaymentInitializer in the Hilt graph of the running application, using the
 * PaymentInitializerProvider entry point.
 */
package com.talsarex.main.payment

import app.core.ApplicationProvider
import dagger.hilt.EntryPoints
import paymentinit.PaymentInitializer
import paymentinit.PaymentInitializerProvider
import app.service.provider.LocaleHolder

internal object StartUseCaseProvider : () -> PaymentInitializer {
    override fun invoke(): PaymentInitializer {
        // Reading INSTANCE makes sure the LocaleHolder class is initialized before the lookup.
        LocaleHolder.INSTANCE
        return EntryPoints.get(
            ApplicationProvider.getApplication(),
            PaymentInitializerProvider::class.java
        ).get()
    }
}
