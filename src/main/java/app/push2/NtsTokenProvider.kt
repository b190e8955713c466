/*
 * Returns the stored cdcuid preference, or an empty string when none is stored.
 */
package app.push2

import app.prefs.AppPreferences

internal class NtsTokenProvider @javax.inject.Inject constructor(
    private val ntsPreferences: AppPreferences
) {
    fun getNtsToken() = ntsPreferences.cdcuid ?: ""
}
