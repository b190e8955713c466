/*
 * Stores a change in the user's Zenvoto consent and reconfigures the Zenvoto session to match.
 * Outside supported markets, or when the stored value already equals `accepted`, nothing happens,
 * so repeated calls are no-ops. On revocation the push token is cleared before the application
 * code changes. On acceptance, Zenvoto is initialized only after the code change reports no error.
 */
package app.push3

import app.config.ProvideZenvotoApplicationCodeUseCase
import app.zenvoto.ZenvotoWrapper
import app.prefs.AppLogger
import app.resources2.PushPreferences
import app.startup.ZenvotoAvailability
import app.startup.InitializeZenvotoUseCase

public class HandleZenvotoConsentChangeUseCase @javax.inject.Inject constructor(private val pushPreferences: PushPreferences, private val initializeZenvotoUseCase: InitializeZenvotoUseCase, private val provideZenvotoApplicationCodeUseCase: ProvideZenvotoApplicationCodeUseCase, private val zenvotoAvailability: ZenvotoAvailability, private val zenvotoWrapper: ZenvotoWrapper) {

    public fun updateConsent(accepted: Boolean) {
        if (!zenvotoAvailability.isSupportedMarket) return
        if (pushPreferences.isZenvotoConsentGranted != accepted) {
            // The preference is written before the asynchronous code change, so it stays updated
            // even if that change later fails.
            pushPreferences.setZenvotoConsentGranted(accepted)

            if (!accepted) {
                zenvotoWrapper.sessionStore().clearPushToken()
            }

            // The callback gets a null throwable on success. A failure is only logged, with no
            // retry and no rollback of the stored consent.
            zenvotoWrapper.sessionStore().changeApplicationCode(provideZenvotoApplicationCodeUseCase.getAppCode()) { throwable ->
                if (accepted && throwable == null) {
                    initializeZenvotoUseCase.initializeZenvoto()
                }
                if (throwable != null) AppLogger.logThrowable("HandleZenvotoConsentChangeUseCase", throwable)
            }
        }
    }

    companion object
}
