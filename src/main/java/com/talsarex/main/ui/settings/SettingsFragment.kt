/*
 * Inflates the settings preference tree from XML and then lets three injected helpers attach their
 * behaviour: push, country and the developer section.
 */
package com.talsarex.main.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import app.prefs.AppPreferences
import app.settings2.CountryPreferenceController
import app.settings2.PushPreferenceController
import com.talsarex.main.ui.settings.debug.DevSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resources.R

/**
 * The settings' preferences:
 * push, country and language, the OSS licences, and the developer section, shown in debug builds only.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var pushPreferenceController: PushPreferenceController

    @Inject lateinit var devSettings: DevSettings

    @Inject lateinit var prefsHelper: CountryPreferenceController

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come first, because the helpers below work on the preferences this inflates.
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
        pushPreferenceController.bindPreferences()
        prefsHelper.reloadCountryInfo()
        devSettings.bindDevPreferences()
    }
}
