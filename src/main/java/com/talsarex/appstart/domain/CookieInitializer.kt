/*
 * Obtains the WebView CookieManager inside a coroutine launched on the injected scope, so
 * initialize returns at once, and logs any failure instead of throwing it to the caller.
 */
package com.talsarex.appstart.domain

import android.webkit.CookieManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.CookieInitializerContract
import storefront.ResultValue

class CookieInitializer(
    private val logger: ResultValue,
    private val scope: CoroutineScope,
) : CookieInitializerContract {

    override fun initialize() {
        scope.launch {
            runCatching {
                // The instance is fetched only for its effect, and the result is discarded.
                CookieManager.getInstance()
            }.onFailure {
                logger.log(CookieInitializer::class.java.name, WebViewNotAvailableException(it))
            }
        }
    }
}
