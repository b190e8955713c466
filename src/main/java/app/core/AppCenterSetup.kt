package app.core

import android.app.Application
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import identity.IdentifierType
import identity.ServiceStringResolver
import identity.TelemetryController
import com.microsoft.appcenter.AppCenter

/**
 * Implements TelemetryController by toggling AppCenter globally, so enable and disable
 * affect every module started through it, not just this instance.
 */
class AppCenterSetup(
    identifier: ServiceStringResolver
) : TelemetryController {

    private val appCenterId = identifier.resolveService(IdentifierType.APP_CENTER)

    override fun disable() {
        AppCenter.setEnabled(false)
    }

    override fun enable() {
        AppCenter.setEnabled(true)
    }

    /**
     * Registers both Crashes and Analytics in one start call, which enableTelemetry and
     * disableTelemetry then switch together.
     */
    fun start(application: Application) {
        AppCenter.start(
            application,
            "<APP_CENTER_APP_SECRET>",
            Crashes::class.java,
            Analytics::class.java
        )
    }
}
