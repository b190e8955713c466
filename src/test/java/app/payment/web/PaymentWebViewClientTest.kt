/*
 * Drives the payment flow from the test web page. A PaymentPlugin call starts PaymentActivity, and
 * its WebView client is then called directly through Robolectric's shadow to simulate page starts
 * and link clicks. openPayment keeps a fixed order: call, wait for both the answer and the started
 * activity, follow into the activity, check the loaded URL, then subscribe to one plugin event.
 * Each test idles the page after acting, so queued answers are delivered before the asserts read
 * lastAnswer.
 */
package app.payment.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.screens.FromStart
import com.talsarex.main.payment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R

/**
 * The web page opens the payment (PaymentPlugin): the payment WebView reports the shop's callback URL to the page
 * and hands other apps' links out; going back reports the browser closed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewClientTest {
    private val start = FromStart()

    /** Opens the payment from the page, then listens for the payment's event (the answers before it are cleared). */
    private fun openPayment(event: String): PaymentActivity {
        start.page.call("PaymentPlugin", "openBrowser", """{"url":"https://bank.test/pay"}""")
        // Both conditions are needed because the plugin's answer and the activity start may arrive
        // in either order.
        start.waitFor { start.page.lastAnswer != null && shadowOf(start.main).peekNextStartedActivity() != null }
        assertTrue(start.page.lastAnswer!!.success)
        return start.follow<PaymentActivity>().also {
            assertEquals("https://bank.test/pay", shadowOf(it.web).lastLoadedUrl)
            // Subscribing last means any later lastAnswer comes from this event, not from the
            // openBrowser call.
            start.page.listen("PaymentPlugin", event)
        }
    }

    private val PaymentActivity.web get() = findViewById<WebView>(R.id.payment_web_view)

    /**
     * A minimal main-frame GET request; only its URL matters to the override check below.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun thankYouPageReachesTheWebPage() {
        val payment = openPayment("setCallbackUrl")
        // onPageStarted is called directly, so nothing is actually loaded; the thank-you URL,
        // query included, must reach the page unchanged and close the activity.
        shadowOf(payment.web).webViewClient.onPageStarted(payment.web, "https://shop.test/de/checkout/thankyou?order=1", null)
        start.page.idle()
        assertEquals("https://shop.test/de/checkout/thankyou?order=1", start.page.lastAnswer!!.data!!.getString("url"))
        assertTrue(payment.isFinishing)
    }

    @Test
    fun appLinksGoOutAndBackCancelsThePayment() {
        val payment = openPayment("onBrowserClose")
        // A non-http scheme is expected to leave the app as an ACTION_VIEW intent and finish the
        // activity without sending onBrowserClose, which is why lastAnswer stays null.
        shadowOf(payment.web).webViewClient.shouldOverrideUrlLoading(payment.web, request("bankapp://pay?id=7"))
        start.page.idle()
        assertEquals(Intent.ACTION_VIEW to "bankapp://pay?id=7", shadowOf(payment).nextStartedActivity.let { it.action to it.dataString })
        assertTrue(payment.isFinishing)
        assertNull(start.page.lastAnswer)

        // A fresh payment is opened because the first one is already finishing; pressing back on
        // it must report the browser closed.
        openPayment("onBrowserClose").onBackPressed()
        start.page.idle()
        assertTrue(start.page.lastAnswer!!.success)
    }
}
