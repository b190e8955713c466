/*
 * Decides how setup starts: skip straight to the main screen, run tenant selection, or finish
 * setup, based on the returning flag, the stored locale and whether that locale changed. The
 * locale is read once from preferences at construction, so later changes are not seen. execute and
 * skipIfReady each recompute the action from the same inputs.
 */
package app.setup

import app.navigation.ActivityEntry
import app.prefs.AppPreferences
import app.launch.LocaleChangeChecker
import app.launch.TenantSelectionStarter
import app.push.permission.PushPreferencesSyncer
import app.push3.HandleZenvotoConsentChangeUseCase
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.isSupported

class SetupStartupDecider(
    private val isReturning: Boolean,
    private val goToMain: ActivityEntry,
    private val finishSetup: () -> Unit,
    private val prefs: AppPreferences,
    private val updateTenantSelectionUseCase: TenantSelectionStarter,
    private val hasLocaleChangedUseCase: LocaleChangeChecker,
    private val resetPushPermissionState: PushPreferencesSyncer,
    private val handleZenvotoConsentChangeUseCase: HandleZenvotoConsentChangeUseCase
) {

    /**
     * Captured once, so every call below uses the same value.
     */
    private val locale: AppLocale = prefs.locale

    fun resolveStartAction(): SetupStartAction {
        return when {
            // Branch order matters: a new user with an unsupported locale falls to INITIAL, while
            // a returning user with an unchanged locale reaches UNCHANGED.
            !isReturning && locale.isSupported -> SetupStartAction.SKIP
            !isReturning -> SetupStartAction.INITIAL
            isReturning && hasLocaleChangedUseCase.isLocaleChanged(locale) -> SetupStartAction.CHANGED
            else -> SetupStartAction.UNCHANGED
        }
    }

    /**
     * Non-null only for returning users.
     */
    fun getFinishSetup(): (() -> Unit)? = if (isReturning) finishSetup else null

    fun execute() {
        when (resolveStartAction()) {
            SetupStartAction.CHANGED -> {
                // On a locale change, push state is synced and consent cleared before tenant
                // selection restarts.
                resetPushPermissionState.syncState()
                handleZenvotoConsentChangeUseCase.updateConsent(false)
                updateTenantSelectionUseCase.start()
            }

            SetupStartAction.INITIAL -> updateTenantSelectionUseCase.start()

            else -> finishSetup.invoke()
        }
    }

    /**
     * Returns true only after navigating to main.
     */
    fun skipIfReady(): Boolean = when (resolveStartAction()) {
        SetupStartAction.SKIP -> {
            goToMain.run()
            true
        }

        else -> false
    }
}
