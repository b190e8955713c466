/*
 * Reports the current value of the search shortcut tooltip flag stored in the app preferences.
 */
package searchtooltip

import app.prefs.AppPreferences

class GetSearchTooltipVisibility @javax.inject.Inject constructor(
    private val ntsPreferences: AppPreferences,
) {
    fun isEnabled() = ntsPreferences.isSearchShortcutTooltipShown
}
