/*
 * Holds one app-wide, observable visibility value for the tooltip. show() makes the tooltip
 * visible only when the preference flag reads true, and then clears that flag, so each time the
 * flag is set it allows one showing. hide() works unconditionally.
 */
package searchtooltip

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

@javax.inject.Singleton
class SearchTooltipState @javax.inject.Inject constructor(
    private val getSearchTooltipVisibility: GetSearchTooltipVisibility,
    private val setSearchTooltipShown: SetSearchTooltipShown,
) {
    private val visibilityState = mutableStateOf(SearchShortcutTooltipVisibility())
    val visibility: State<SearchShortcutTooltipVisibility> = visibilityState

    val isVisible: Boolean
        get() = getSearchTooltipVisibility.isEnabled()

    fun hide() {
        visibilityState.value = SearchShortcutTooltipVisibility(false)
    }

    fun show() {
        if (isVisible) {
            visibilityState.value = SearchShortcutTooltipVisibility(true)
            setSearchTooltipShown.reset()
        }
    }
}
