/*
 * A single setup call with no parameters, made during start-up.
 */
package resources

/**
 * A start-up step that readies the WebView's cookie store.
 */
interface CookieInitializerContract {
    fun initialize()
}
