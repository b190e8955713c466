/*
 * Bridges web-layer calls to the native payment flow. Each plugin method runs on a UI coroutine
 * scope, checks the call's arguments, starts PaymentInitializer in GET or POST mode with the
 * device user agent, and then resolves the call. Bad input rejects the call and stops the
 * coroutine before any payment starts. Results go back as listener events: onBrowserClose, and
 * setCallbackUrl carrying the last redirect URL. The scope, parser and initializer are created on
 * first use by the provider objects.
 */
package com.talsarex.main.payment

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import paymentinit.PaymentInitializer
import app.contract.buildQueryFromCall
import app.contract.getUserAgent

@CapacitorPlugin(name = "PaymentPlugin")
class PaymentPlugin : Plugin() {
    @Serializable
    data class BrowserOptions(val url: String) {
        /**
         * Uses the default Json rather than the lenient one, so the payload is always {"url":
         * ...}.
         */
        fun toJSObject() = JSObject(Json.encodeToString(serializer(), this))
    }

    /**
     * Each provider object is the lazy initializer itself, so it runs once per plugin instance.
     */
    private val uiScope: CoroutineScope by lazy(UiScopeProvider)

    private val json: Json by lazy(JsonProvider)

    private val startInAppPaymentUseCase: PaymentInitializer by lazy(StartUseCaseProvider)

    fun notifyBrowserClosed() {
        notifyListeners("onBrowserClose", null)
    }

    @PluginMethod
    fun openBrowser(call: PluginCall) {
        uiScope.launch {
            val options = try {
                json.decodeFromString(
                    BrowserOptions.serializer(),
                    (call.data ?: throw SerializationException()).toString()
                )
            } catch (e: SerializationException) {
                call.reject(
                    "invalid browser options",
                    IllegalArgumentException("data is missing or malformed: ${call.data}", e)
                )
                // Without this return, initPayment and resolve would still run after the reject.
                return@launch
            }
            startInAppPaymentUseCase.initPayment(
                PaymentInitMode.Get(
                    options.url,
                    getUserAgent()
                )
            )
            call.resolve()
        }
    }

    @PluginMethod
    fun openBrowserWithPost(call: PluginCall) {
        uiScope.launch {
            // For a missing key, optString returns an empty string, so the blank check below
            // catches it.
            val url = call.data?.optString("url")
            val postData = call.buildQueryFromCall("postData")
            // Both values must be non-blank. For example, a call with a url but no postData is
            // rejected.
            if (url == null || url.isNullOrBlank() || postData == null || postData.isNullOrBlank()) {
                call.reject(
                    "invalid browser options: ${call.data}",
                    IllegalArgumentException()
                )
                return@launch
            }

            startInAppPaymentUseCase.initPayment(
                PaymentInitMode.Post(
                    url,
                    getUserAgent(),
                    postData
                )
            )
            call.resolve()
        }
    }

    /**
     * Listeners receive {"url": lastRedirectUrl}.
     */
    fun notifyPaymentFlowCompleted(lastRedirectUrl: String) {
        notifyListeners(
            "setCallbackUrl",
            BrowserOptions(lastRedirectUrl).toJSObject()
        )
    }
}
