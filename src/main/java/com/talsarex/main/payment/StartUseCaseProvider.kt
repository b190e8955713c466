package com.talsarex.main.payment

import app.core.ApplicationProvider
import locator.ServiceLocator
import paymentinit.PaymentInitializer
import paymentinit.PaymentInitializerProvider
import app.service.provider.LocaleHolder

internal object StartUseCaseProvider : () -> PaymentInitializer {
    override fun invoke(): PaymentInitializer {
        // Referencing LocaleHolder forces its object initializer to run before the service lookup.
        LocaleHolder
        return ServiceLocator.find(
            ApplicationProvider.application,
            PaymentInitializerProvider::class.java
        ).get()
    }
}
