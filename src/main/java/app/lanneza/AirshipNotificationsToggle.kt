/*
 * Switches the Airship SDK's user-facing push notifications on or off.
 */
package app.lanneza

import com.urbanairship.UAirship

class AirshipNotificationsToggle @javax.inject.Inject constructor(
    val airship: UAirship
) {

    fun setNotificationsEnabled(enabled: Boolean) {
        airship.pushManager.setUserNotificationsEnabled(enabled)
    }
}
