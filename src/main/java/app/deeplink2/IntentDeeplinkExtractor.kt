/*
 * Returns the intent's data URI as a string for VIEW intents only; any other action yields null.
 */
package app.deeplink2

import android.content.Intent

class IntentDeeplinkExtractor @javax.inject.Inject constructor() {
    fun extractViewUrl(intent: Intent): String? {
        return if (intent.action == "android.intent.action.VIEW") {
            return intent.data?.toString()
        } else {
            return null
        }
    }
}
