package app.push2

import app.prefs.AppPreferences
import javax.inject.Inject

internal class NtsTokenProvider @Inject constructor(
    private val ntsPreferences: AppPreferences
) {
    /**
     * Falls back to an empty string when no cdcuid is stored.
     */
    fun getNtsToken() = ntsPreferences.cdcuid ?: ""
}
