package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import identity.IdentifierType
import identity.ServiceStringResolver
import identity.TelemetryController

/**
 * Both methods switch collection on the shared CrashReporter instance, so each call affects every
 * user of it.
 */
class CrashlyticsConsent(identifier: ServiceStringResolver) : TelemetryController {
    private val name: String = identifier.resolveService(IdentifierType.FIREBASE_CRASHLYTICS)

    override fun enable() {
        CrashReporter.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun disable() {
        CrashReporter.getInstance().setCrashlyticsCollectionEnabled(false)
    }
}
