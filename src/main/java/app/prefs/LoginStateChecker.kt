package app.prefs

import javax.inject.Inject

/**
 * Checks whether [AppPreferences.cdcuid] holds a non-blank value.
 */
class LoginStateChecker @Inject constructor(
    private val ntsPreferences: AppPreferences,
) {
    /**
     * Null, empty and whitespace-only values all count as absent.
     */
    internal fun hasNonBlankValue(): Boolean = !ntsPreferences.cdcuid.isNullOrBlank()
}
