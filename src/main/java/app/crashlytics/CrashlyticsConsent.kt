package app.crashlytics

import crashreporting.CrashReporter
import identity.IdentifierType
import identity.ServiceStringResolver
import identity.TelemetryController

/**
 * Both methods switch collection on the shared CrashReporter instance, so each call affects every
 * user of it.
 */
class CrashlyticsConsent(identifier: ServiceStringResolver) : TelemetryController {
    private val name: String = identifier.resolveService(IdentifierType.FIREBASE_CRASHLYTICS)

    override fun enableCollection() {
        CrashReporter.getInstance().setCollectionEnabled(true)
    }

    override fun disableCollection() {
        CrashReporter.getInstance().setCollectionEnabled(false)
    }
}
