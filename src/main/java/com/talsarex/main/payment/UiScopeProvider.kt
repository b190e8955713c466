/*
 * Returns the scope of a DispatcherProvider that is created anew on each call.
 */
package com.talsarex.main.payment

import kotlinx.coroutines.CoroutineScope
import app.service.provider.DispatcherProvider

internal object UiScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = DispatcherProvider.Companion.create().scope
}
