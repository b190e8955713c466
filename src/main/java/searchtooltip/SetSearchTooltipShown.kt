package searchtooltip

import app.prefs.AppPreferences

internal class SetSearchTooltipShown(
    private val ntsPreferences: AppPreferences,
) {
    /**
     * Writes false, so a later isEnabled() returns false.
     */
    fun reset() = ntsPreferences.setSearchShortcutTooltipShown(false)
}
