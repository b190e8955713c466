package com.talsarex.main.ui.settings

import android.os.Bundle
import android.widget.FrameLayout
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import resources.R

/**
 * The settings screen, opened by SettingsPlugin through the main navigation graph (written from its
 * callers and bases, app/settings2/SettingsBase*): it hosts SettingsFragment.
 */
@AndroidEntryPoint(LocaleActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_title)
        setContentView(FrameLayout(this).apply { id = R.id.settings_screen })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_screen, SettingsFragment())
                .commit()
        }
    }
}
