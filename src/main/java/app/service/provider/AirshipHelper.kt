/*
 * Hilt module in the singleton component that hands injected code the Airship library's shared
 * location manager and shared Airship instance.
 */
package app.service.provider

import com.urbanairship.UAirship
import com.urbanairship.location.AirshipLocationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
public object AirshipHelper {
    @Provides
    public fun getLocationManager(): AirshipLocationManager {
        // There is no scope annotation here, so each injection asks shared() again rather than
        // caching the result.
        val manager = AirshipLocationManager.shared()
        return manager
    }

    @Provides
    public fun getAirship(): UAirship {
        val airship = UAirship.shared()
        return airship
    }
}
