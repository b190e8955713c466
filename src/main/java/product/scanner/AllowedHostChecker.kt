package product.scanner

import java.net.MalformedURLException
import java.net.URL

/**
 * Checks if a URL is allowed or not depending on the [allowedHostsRegexes].
 */
class AllowedHostChecker(
    private val allowedHostsRegexes: List<Regex>
) {
    fun isAllowedUrl(value: String): Boolean {
        return try {
            // Each pattern must match the whole host, not a substring; a URL without a host is
            // checked as an empty string.
            val host = URL(value).host ?: ""
            allowedHostsRegexes.any { it.matches(host) }
        } catch (e: MalformedURLException) {
            // Malformed input is rejected rather than thrown.
            false
        }
    }
}
