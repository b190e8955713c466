package app.prefs

/**
 * Checks whether [AppPreferences.cdcuid] holds a non-blank value.
 */
internal class LoginStateChecker(
    private val ntsPreferences: AppPreferences,
) {
    /**
     * Null, empty and whitespace-only values all count as absent.
     */
    internal fun hasNonBlankValue(): Boolean = !ntsPreferences.cdcuid.isNullOrBlank()
}
