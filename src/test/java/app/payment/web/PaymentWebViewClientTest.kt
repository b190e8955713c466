package app.payment.web

import android.net.Uri
import android.webkit.WebResourceRequest
import app.deeplink2.PaymentCallbackMatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import web.PaymentEvent

/** The payment WebView reports the shop's callback URL and hands other apps' links out. */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewClientTest {

    private val client = PaymentWebViewClient(PaymentCallbackMatcher())

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun thankYouPageEndsTheFlow() = runBlocking {
        client.onPageStarted(null, "https://shop.test/de/checkout/thankyou?order=1", null)
        assertEquals(PaymentEvent.Completed("https://shop.test/de/checkout/thankyou?order=1"), client.events.first())
    }

    @Test
    fun webPagesLoadInPlaceAndAppLinksGoOut() = runBlocking {
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://bank.test/3ds")))
        client.shouldOverrideUrlLoading(null, request("bankapp://pay?id=7"))
        assertEquals(PaymentEvent.External("bankapp://pay?id=7"), client.events.first())
    }
}
