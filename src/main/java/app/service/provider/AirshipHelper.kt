package app.service.provider

import com.urbanairship.UAirship
import com.urbanairship.location.AirshipLocationManager

/**
 * Both getters return process-wide shared Airship singletons, so Airship must have taken off
 * first.
 */
public object AirshipHelper {
    public fun getLocationManager(): AirshipLocationManager {
        val manager = AirshipLocationManager.shared()
        return manager
    }

    public fun getAirship(): UAirship {
        val airship = UAirship.shared()
        return airship
    }
}
