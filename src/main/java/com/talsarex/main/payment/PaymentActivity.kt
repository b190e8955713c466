/*
 * Hosts a payment page in a WebView. The launching Intent carries a JSON-encoded PaymentInitMode
 * that selects a GET or POST load, and events from the injected web view client either complete
 * the flow or hand a link to another app. Aborts, failed links and back presses report the browser
 * as closed, completion reports the event value, and each of these then finishes the activity.
 */
package com.talsarex.main.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.binding.PaymentActivityBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.base.ui.LocaleActivity as BaseActivity
import app.plugins2.PluginProvider
import dagger.hilt.android.AndroidEntryPoint
import app.prefs.AppLogger
import web.PaymentEvent
import app.payment.web.PaymentWebViewClient

@AndroidEntryPoint(BaseActivity::class)
open class PaymentActivity : Hilt_PaymentActivity() {

    @Inject
    lateinit var paymentWebViewClient: PaymentWebViewClient

    @Inject
    lateinit var pluginProvider: PluginProvider

    private val binding by lazy {
        PaymentActivityBinding.inflate(layoutInflater)
    }

    /**
     * Resolved again on every access and may be null, so each notification is skipped when no
     * PaymentPlugin is available.
     */
    private val paymentPlugin: PaymentPlugin?
        get() = pluginProvider.resolvePlugin(PaymentPlugin::class)

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rawInitMode = intent.getStringExtra(INIT_MODE_EXTRA)
        // A missing extra yields null without decoding; a JSON literal null also decodes to null
        // because the target type is nullable.
        val initMode = rawInitMode?.let {
            Json.decodeFromString<PaymentInitMode?>(it)
        }

        if (initMode == null) {
            AppLogger.reportThrowable(
                TAG,
                IllegalArgumentException("Payment init mode cannot be null, aborting")
            )
            paymentPlugin?.notifyBrowserClosed()
            finish()
            return
        }

        // Reached only with a valid mode, so the lazy binding is never inflated on the abort path.
        setContentView(binding.root)

        setupWebView(initMode)
    }

    private fun setupWebView(initMode: PaymentInitMode) {
        binding.webView.run {
            webViewClient = paymentWebViewClient
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                userAgentString = initMode.userAgent
            }
            // Get loads the URL directly; Post sends data, encoded as UTF-8 bytes, as the request
            // body.
            when (initMode) {
                is PaymentInitMode.Get -> loadUrl(initMode.url)
                is PaymentInitMode.Post -> postUrl(initMode.url, initMode.data.toByteArray())
            }
        }
        // Collection starts after the first load is issued and is cancelled with the lifecycle
        // scope when the activity is destroyed.
        collectPaymentEvents()
    }

    private fun collectPaymentEvents() {
        lifecycleScope.launch {
            paymentWebViewClient.events.collect(::processPaymentEvent)
        }
    }

    private fun openExternalLink(uri: Uri) =
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            AppLogger.reportError(TAG, "Could not find an app to handle payment link", e)
            paymentPlugin?.notifyBrowserClosed()
        } finally {
            // Runs whether or not an app handled the link, so the activity closes in both cases;
            // only the failure case reports the browser as closed.
            finish()
        }

    private fun processPaymentEvent(event: PaymentEvent) =
        when (event) {
            is PaymentEvent.Completed -> {
                paymentPlugin?.notifyPaymentFlowCompleted(event.value)
                finish()
            }

            is PaymentEvent.External -> openExternalLink(Uri.parse(event.value))
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        paymentPlugin?.notifyBrowserClosed()
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "PaymentActivity"
        private const val INIT_MODE_EXTRA = "init_mode"
    }
}
