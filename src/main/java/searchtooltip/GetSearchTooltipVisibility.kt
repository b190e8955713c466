package searchtooltip

import app.prefs.AppPreferences

internal class GetSearchTooltipVisibility(
    private val ntsPreferences: AppPreferences,
) {
    /**
     * True while the stored preference says the tooltip may still be shown.
     */
    fun isEnabled() = ntsPreferences.isSearchShortcutTooltipShown
}
