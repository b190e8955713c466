/*
 * Sets up the Aldabex SDK: it reads a device id, picks a site id by build variant, initializes the
 * SDK singleton with both, registers its lifecycle tracker for all activities and records an
 * APP_ACTIVE event.
 */
package app.integration

import android.app.Application
import app.aldabex.MobileIdProvider
import app.model.EventType
import build.BuildVariant
import app.device.BuildVariantChecks
import com.aldabex.mobile.fortersdk.AldabexSdk

/**
 * Configures Aldabex and wires it into the app.
 */
class AldabexInitializer(
    private val app: Application,
    private val buildVariant: BuildVariant
) {
    companion object

    fun initialize() {
        val deviceUid = MobileIdProvider.getMobileId(app)
        val aldabexSdk = AldabexSdk.getInstance()

        // Debug variants get the first site id; every other variant gets the second.
        val siteId = if (BuildVariantChecks.isDebugVariant(buildVariant)) {
            "YOUR_ALDABEX_SITE_ID_1"
        } else {
            "YOUR_ALDABEX_SITE_ID_2"
        }

        aldabexSdk.init(
            app,
            siteId,
            deviceUid
        )

        app.registerActivityLifecycleCallbacks(aldabexSdk.lifecycleTracker)

        aldabexSdk.trackEvent(EventType.APP_ACTIVE)
    }
}
