package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import identity.IdentifierType
import identity.ServiceStringResolver
import identity.TelemetryController

/**
 * Both methods switch collection on the shared FirebaseCrashlytics instance, so each call affects every
 * user of it.
 */
class CrashlyticsConsent(identifier: ServiceStringResolver) : TelemetryController {
    private val name: String = identifier.resolveService(IdentifierType.FIREBASE_CRASHLYTICS)

    override fun enable() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun disable() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }
}
