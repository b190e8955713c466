/*
 * Describes how PaymentActivity starts its WebView load, as a serializable sealed hierarchy: Get
 * carries a URL and user agent, and Post also carries a body string sent with the request.
 */
package com.talsarex.main.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentInitMode(
    @SerialName("url") open val url: String,
    @SerialName("userAgent") open val userAgent: String
) {
    @Serializable
    class Get(
        @SerialName("_url") override val url: String,
        @SerialName("_userAgent") override val userAgent: String,
    ) :
        PaymentInitMode(url, userAgent)

    @Serializable
    class Post(
        @SerialName("_url") override val url: String,
        @SerialName("_userAgent") override val userAgent: String,
        val data: String,
    ) :
        PaymentInitMode(url, userAgent)
}
