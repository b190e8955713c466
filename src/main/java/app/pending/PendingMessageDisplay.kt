/*
 * Passes a stored command-line start message to the caller's display callback once, then clears it
 * so it is not shown again.
 */
package app.pending

import android.view.View
import app.prefs.AppPreferences
import javax.inject.Inject

class PendingMessageDisplay @Inject constructor(private val preferences: AppPreferences) {


    fun showPendingMessage(parent: View, showInUI: (View, String) -> Unit) {
        if (preferences.startedFromCmdlineInfo.isNotBlank()) {
            showInUI(parent, preferences.startedFromCmdlineInfo)
            // Reset to empty so the blank check above skips later calls.
            preferences.startedFromCmdlineInfo = ""
        }
    }
}
