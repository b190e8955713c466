/*
 * Builds the settings screen from a data-binding layout and hands the layout four holders: the
 * push token, the session, the subscription id and the feature flags. On every resume it brings
 * the stored push permission in line with the system setting and sends push information when
 * needed.
 */
package com.talsarex.main.ui.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.LocaleActivity
import app.binding.SettingsFragmentBinding
import app.prefs.AppPreferences
import app.push2.NtsTokenProvider
import app.push4.CheckAndUpdateStoredSystemPushPermissionUseCase
import app.push4.PushInformationUpdateTrigger
import app.resources10.LayoutRes
import app.resources2.SessionStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notify.push.SubscriptionIdProvider
import resources.R
import storefront.FeatureFlagState

/**
 * The settings screen, opened by SettingsPlugin through the main navigation graph:
 * a toolbar, the settings' navigation host with SettingsFragment, and in developer mode the push ids and the version.
 */
@AndroidEntryPoint(LocaleActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject lateinit var checkAndUpdatePermissionUseCase: CheckAndUpdateStoredSystemPushPermissionUseCase
    @Inject lateinit var featureFlagState: FeatureFlagState
    @Inject lateinit var appPreferences: AppPreferences
    @Inject internal lateinit var ntsTokenProvider: NtsTokenProvider
    @Inject lateinit var subscriptionIdProvider: SubscriptionIdProvider
    @Inject lateinit var sessionStore: SessionStore
    @Inject lateinit var pushInformationUpdateTrigger: PushInformationUpdateTrigger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout, makes it the content view and returns its generated binding.
        val binding = DataBindingUtil.setContentView<SettingsFragmentBinding>(this, LayoutRes.activity_settings)
        // Lets the layout observe lifecycle-aware values, and stop observing when the activity is
        // destroyed.
        binding.lifecycleOwner = this
        binding.setCdcState(ntsTokenProvider)
        binding.setAirshipState(sessionStore)
        binding.setZenvotoState(subscriptionIdProvider)
        binding.setFlagState(featureFlagState)
        // The toolbar becomes the action bar before setTitle, so the title appears on it.
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.settings_title)
    }

    override fun onResume() {
        super.onResume()
        // As on the main screen: the stored push permission follows the system setting, and a change is sent on.
        checkAndUpdatePermissionUseCase.checkAndUpdate()
        // The check runs first, so the trigger sees the permission as it was just stored.
        pushInformationUpdateTrigger.sendIfNeeded()
    }
}
