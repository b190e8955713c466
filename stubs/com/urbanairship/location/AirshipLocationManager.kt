// Stand-in for Airship's AirshipLocationManager (urbanairship-location, not on Maven Central): called members only.
package com.urbanairship.location

class AirshipLocationManager private constructor() {
    var isLocationUpdatesEnabled: Boolean = false
        private set

    /**
     * Only stores the flag, unlike Airship, which also starts or stops location updates.
     */
    fun setLocationUpdatesEnabled(enabled: Boolean) {
        isLocationUpdatesEnabled = enabled
    }

    companion object {
        private val instance by lazy { AirshipLocationManager() }

        @JvmStatic
        fun shared(): AirshipLocationManager = instance
    }
}
