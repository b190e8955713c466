/*
 * Starts the Belgium forced-update activity only when the preference flag is set, and otherwise
 * does nothing. The flag is checked again on each call to openIfNeeded.
 */
package app.forcedupdate

import javax.inject.Inject

import app.navigation.ActivityNavigator
import app.prefs.AppPreferences
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity

class OpenBelgiumForcedUpdateUseCase @Inject constructor(
    private val ntsPreferences: AppPreferences,
    private val openActivityUseCase: ActivityNavigator,
) {

    fun openIfNeeded() {
        if (ntsPreferences.isShouldShowBelgiumForcedUpdate) {
            openActivityUseCase.startActivity(BelgiumForcedUpdateActivity::class.java)
        }
    }
}
