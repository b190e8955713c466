/*
 * Hilt entry point on the singleton component, so code outside injection can fetch the
 * CrashlyticsConsent binding through EntryPoints.
 */
package crashlytics

import app.crashlytics.CrashlyticsConsent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands the Crashlytics consent switch to code that Hilt does not build.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FirebaseCrashlyticsProvider {
    fun getFirebaseCrashlyticsWrapper(): CrashlyticsConsent
}
