package com.talsarex.hybrid.event

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Serializable

/**
 * Events which can be triggered off by the native layer and communicated to the web layer.
 *
 * Each event knows whether it requires the web view to be forced into the foreground when the
 * event is sent.
 */
@Serializable
sealed class NativeToWebEvent(
    val showWebView: Boolean,
) {
    /**
     * Serial names of subclasses default to their fully qualified class names, so renaming or
     * moving one changes the type name the web layer receives.
     */
    @Serializable
    data class TenantChangeEvent(
        val newLocale: AppLocale,
    ) : NativeToWebEvent(showWebView = false)

    /**
     * Open Cart event received, sends the webView into the foreground.
     */
    @Serializable
    object OpenCart : NativeToWebEvent(showWebView = true)

    @Serializable
    data class UserIsInStoreEvent(
        val userIsInStore: Boolean,
    ) : NativeToWebEvent(showWebView = false)

    @Serializable
    data class OpenDetailPage(
        val variantId: String,
        val restorationData: String
    ) : NativeToWebEvent(showWebView = true)

    @Serializable
    data class OpenDetailPageWithUrl(
        val absoluteUrl: String,
    ) : NativeToWebEvent(showWebView = true)

    /**
     * resultJson is held as a string, so serialized output carries it as an escaped string value
     * rather than a nested object.
     */
    @Serializable
    data class SylaRexResult(
        val resultJson: String,
    ) : NativeToWebEvent(showWebView = false)

    /**
     * Adding to cart stays in the background, unlike the detail page events.
     */
    @Serializable
    data class AddToCart(
        val variantId: String,
    ) : NativeToWebEvent(showWebView = false)

    /**
     * Go into foreground, bring the webView into the foreground.
     */
    @Serializable
    object GoIntoForeground: NativeToWebEvent(showWebView = true)

    @Serializable
    object NavigateBackToSettings : NativeToWebEvent(showWebView = false)

    /**
     * Map values may be null, unlike DataLayerEvent params. This is the only skin analysis event
     * that foregrounds the web view.
     */
    @Serializable
    data class CloseSylaRex(
        val closeType: Map<String, String?>,
    ) : NativeToWebEvent(showWebView = true)

    @Serializable
    object GetWishList: NativeToWebEvent(showWebView = false)

    @Serializable
    object NotifyFeatureCloseEvent: NativeToWebEvent(showWebView = false)

    /**
     * Show the marketing campaign dialog.
     */
    @Serializable
    object ShowMarketingCampaignDialog : NativeToWebEvent(showWebView = false)

    /**
     * Show the consent dialog, bringing the webView into the foreground.
     */
    @Serializable
    object ShowConsent : NativeToWebEvent(showWebView = true)

    /**
     * Trigger off an event for datalayer. eg) TriggerLink, TriggerView
     */
    @Serializable
    sealed class DataLayerEvent : NativeToWebEvent(showWebView = false) {

        @Serializable
        data class TriggerView(
            val params: Map<String, String>,
        ) : DataLayerEvent()

        @Serializable
        data class TriggerLink(
            val params: Map<String, String>,
        ) : DataLayerEvent()

    }
}
