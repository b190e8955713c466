package resources

/**
 * A start-up step that readies the WebView's cookie store (written from its implementation, CookieInitializer).
 */
interface CookieInitializerContract {
    fun initialize()
}
