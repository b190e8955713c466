package app.prefs

import android.util.Patterns
import javax.inject.Inject

/**
 * Checks that a custom storefront URL is a web URL.
 */
class UrlValidator @Inject constructor() {
    fun isValid(url: String?): Boolean = url != null && validate(url)

    fun validate(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
