package com.talsarex.main.setup.newlocale

import android.app.Activity
import app.locale.ShouldDisplayHint
import com.talsarex.base.locale.AppLocale

class NewLocaleNavigator(
    private val activity: Activity,
    private val shouldDisplayHint: ShouldDisplayHint,
) {
    /**
     * The screen opens only when ShouldDisplayHint approves this locale; otherwise nothing
     * happens.
     */
    fun navigateIfNeeded(newLocale: AppLocale) {
        val shouldLaunchNewLocaleActivity = shouldDisplayHint.shouldDisplay(newLocale)
        if (shouldLaunchNewLocaleActivity) {
            openNewLocaleActivity(newLocale)
        }
    }

    private fun openNewLocaleActivity(locale: AppLocale) {
        activity.startActivity(NewLocaleAvailableActivity.newIntent(locale, activity))
    }
}
