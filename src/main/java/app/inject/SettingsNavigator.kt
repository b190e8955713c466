/*
 * Wraps an activity's finish as a callback and reads its intent's "from_settings" flag, false when
 * absent.
 */
package app.inject

import android.app.Activity

object SettingsNavigator {

    fun createFinishAction(activity: Activity): () -> Unit {
        return activity::finish
    }

    fun isFromSettings(activity: Activity): Boolean {
        return activity.intent?.getBooleanExtra("from_settings", false) == true
    }
}
