package app.lanneza

import com.urbanairship.UAirship

class AirshipNotificationsToggle(
    val airship: UAirship
) {

    /**
     * Changes only the user notification flag on the push manager.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        airship.pushManager.setUserNotificationsEnabled(enabled)
    }
}
