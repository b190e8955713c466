/*
 * Shows one inbox message taken from the fragment arguments, either as a web page in a WebView or
 * as plain text. newInstance stores the message under an argument key, onStart reads it back, and
 * showMessage picks the web path when contentUrl is non-blank and the text path otherwise. Link
 * taps in either mode go through dispatchDeeplink, which hands the url to the deeplink router and
 * finishes the host activity; urls with a uairship scheme only finish it. The binding is assigned
 * in onCreateView and the web client's callbacks reach it later, so the view must exist before any
 * message is shown.
 */
package com.talsarex.push.ui.inbox

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.inbox3.LanneZaDetailsBinding
import app.deeplink2.DeeplinkProcessor
import app.extensions.withArgs
import javax.inject.Inject
import app.inbox8.InboxMessageUiModel
import app.notifications.DeeplinkRouter
import app.plugins2.PluginProvider
import app.resources2.BasicAuthEncoder
import app.resources2.PushTemplateLayout
import app.lanneza.MessageCenterUserSource
import webclient.AuthWebViewClient

@AndroidEntryPoint(Fragment::class)
class LanneZaDetailsFragment : Hilt_LanneZaDetailsFragment() {

    @Inject
    lateinit var basicAuth: BasicAuthEncoder

    @Inject
    lateinit var messageDialog: DeeplinkProcessor

    @Inject
    lateinit var airshipDeeplinkListener: DeeplinkRouter

    @Inject
    lateinit var analytics: PluginProvider

    @Inject
    lateinit var getAirshipUserUseCase: MessageCenterUserSource

    private lateinit var binding: LanneZaDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(PushTemplateLayout.fragment_push_inbox_details, container, false).apply {
            binding = LanneZaDetailsBinding.bind(this)
            // The client is built when the fragment is constructed, so it already exists here; its
            // callbacks use binding only when they fire, after the assignment above.
            binding.webView.webViewClient = webViewClient
        }

    override fun onStart() {
        super.onStart()
        val message =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable(ARGS_MESSAGE_ID, InboxMessageUiModel::class.java)
            else
                arguments?.getParcelable<InboxMessageUiModel>(ARGS_MESSAGE_ID)
        // Without the argument nothing is shown, and because this runs on every start, returning
        // to the screen shows the message again.
        message?.let { showMessage(it) }
    }

    private val webViewClient = object : AuthWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hides the spinner that showWebPage made visible.
            binding.progress.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            request?.url?.run {
                if (scheme.startsWith("uairship")) {
                    // Airship-internal url: just close the screen
                    requireActivity().finish()
                } else {
                    // hand any other url to the deeplink listener
                    dispatchDeeplink(toString())
                }
            }
            // Returning true keeps the WebView from navigating by itself, so every tapped link
            // ends in a finish or a deeplink dispatch.
            return true
        }
    }

    private fun dispatchDeeplink(deeplink: String) {
        // An empty url does nothing and leaves the screen open.
        if (deeplink.isNotEmpty()) {
            airshipDeeplinkListener.onDeepLink(deeplink)
            requireActivity().finish()
        }
    }

    /**
     * Loops through the URLSpans and replaces them with ActionUrlSpans
     * that dispatch the url as a deeplink.
     * @param view TextView to linkify
     */
    private fun linkifyUrlSpans(view: TextView) {
        val text = view.text
        if (text is SpannableString) {
            // Only a SpannableString is changed in place; any other text type keeps its original
            // links. Each URLSpan is replaced over the same start and end, so its text stays
            // clickable but now goes through dispatchDeeplink.
            text.getSpans(0, text.length, URLSpan::class.java)?.forEach { oldSpan ->
                val start = text.getSpanStart(oldSpan)
                val end = text.getSpanEnd(oldSpan)
                text.removeSpan(oldSpan)
                text.setSpan(ActionUrlSpan(oldSpan.url) { dispatchDeeplink(oldSpan.url) }, start, end, 0)
            }
        }
    }

    // URLSpan that runs the given action on click instead of opening the url
    class ActionUrlSpan(url: String, private val action: () -> Unit) : URLSpan(url) {
        override fun onClick(view: View) = action()
    }

    private fun showMessage(message: InboxMessageUiModel) {
        // A url that is empty or whitespace only takes the plain text path.
        if (message.contentUrl.isNotBlank()) {
            showWebPage(message.contentUrl)
        } else {
            showPlainText(message.text)
        }
    }

    private fun showWebPage(url: String) {
        binding.text.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        val user = getAirshipUserUseCase.user
        // With a user, the credentials are registered with the web client and the same user and
        // password are sent as an Authorization header on the first load; without one the page
        // loads with no auth.
        if (user != null) {
            webViewClient.addCredentials(url, user.password, user.userId)
            binding.webView.loadUrl(
                url,
                mapOf("Authorization" to basicAuth.buildBasicAuthHeader(user.password, user.userId))
            )
        } else {
            binding.webView.loadUrl(url)
        }
    }

    private fun showPlainText(text: String) {
        binding.text.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.text.movementMethod
        binding.text.text = text
        linkifyUrlSpans(binding.text)
    }

    companion object {
        /**
         * Shared by newInstance for writing and onStart for reading the message.
         */
        private const val ARGS_MESSAGE_ID = "args_message_id"

        fun newInstance(message: InboxMessageUiModel) =
            LanneZaDetailsFragment().withArgs(ARGS_MESSAGE_ID to message)
    }
}
