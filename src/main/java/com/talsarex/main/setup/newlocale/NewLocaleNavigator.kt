/*
 * Starts the new-locale activity from the injected activity only when ShouldDisplayHint reports
 * that a change to the given locale is required. Otherwise navigateIfNeeded does nothing.
 */
package com.talsarex.main.setup.newlocale

import android.app.Activity
import app.locale2.ShouldDisplayHint
import com.talsarex.base.locale.AppLocale
import javax.inject.Inject

class NewLocaleNavigator @Inject constructor(
    private val activity: Activity,
    private val shouldDisplayHint: ShouldDisplayHint,
) {
    fun navigateIfNeeded(newLocale: AppLocale) {
        val shouldLaunchNewLocaleActivity = shouldDisplayHint.isLocaleChangeRequired(newLocale)
        if (shouldLaunchNewLocaleActivity) {
            openNewLocaleActivity(newLocale)
        }
    }

    private fun openNewLocaleActivity(locale: AppLocale) {
        activity.startActivity(NewLocaleAvailableActivity.newIntent(locale, activity))
    }
}
