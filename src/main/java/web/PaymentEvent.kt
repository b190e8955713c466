/*
 * A sealed event with two cases, so a when over it is exhaustive; value holds the callback URL or
 * the outside link.
 */
package web

/**
 * What the payment WebView reports: the callback URL that ends the flow, or a link for another app.
 */
sealed class PaymentEvent {
    abstract val value: String

    data class Completed(override val value: String) : PaymentEvent()

    data class External(override val value: String) : PaymentEvent()
}
