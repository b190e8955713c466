/*
 * Starts the Adjust SDK from its config, then turns tracking on or off from the stored preference.
 */
package tracking

import app.prefs.AppPreferences
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

class AdjustInitializer(
    private val config: AdjustConfig,
    private val wrapper: AdjustWrapper,
    private val prefs: AppPreferences
) {
    fun initialize(){
        Adjust.initSdk(config)
        wrapper.setEnabled(prefs.isAdjustEnabled)
    }
}
