/*
 * Calls the navigator's navigateIfNeeded for French Switzerland, then for French Belgium, in that
 * order on every show call.
 */
package app.main.ui

import com.talsarex.base.locale.AppLocale
import com.talsarex.main.setup.newlocale.NewLocaleNavigator

class ShowNewLocaleHintUseCase(
    private val newLocaleAvailableHint: NewLocaleNavigator
) {
    fun show() {
        newLocaleAvailableHint.navigateIfNeeded(AppLocale.frenchSwitzerland)
        newLocaleAvailableHint.navigateIfNeeded(AppLocale.frenchBelgium)
    }
}
