/*
 * Clears the stored search shortcut tooltip preference flag by writing false to it.
 */
package searchtooltip

import app.prefs.AppPreferences

class SetSearchTooltipShown @javax.inject.Inject constructor(
    private val ntsPreferences: AppPreferences,
) {
    fun reset() { ntsPreferences.isSearchShortcutTooltipShown = false }
}
