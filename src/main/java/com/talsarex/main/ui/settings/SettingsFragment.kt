package com.talsarex.main.ui.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.prefs.AppPreferences
import app.settings2.PushPreferenceController
import com.talsarex.main.ui.settings.debug.DevSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resources.R

/**
 * The settings' preferences (written from its callers and bases: the controllers of app/settings2 and
 * DevSettings find their preferences here by key, SettingsFragmentFieldInjector names its fields): push,
 * country and language, the OSS licences, and the developer section, shown in debug builds only.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var pushPreferenceController: PushPreferenceController

    @Inject lateinit var devSettings: DevSettings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
        pushPreferenceController.bindPreferences()
        findPreference<Preference>("settings.user.country")?.title = appPreferences.locale.let { "${it.language.code}-${it.country.code}" }
        devSettings.bindDevPreferences()
    }
}
