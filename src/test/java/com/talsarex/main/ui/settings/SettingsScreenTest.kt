/*
 * Opens the settings screen the way the web page does, through SettingsPlugin's transition call
 * with the app flagged debuggable, and finds the SettingsFragment under the navigation host. The
 * effect of clicking each row is checked through the next activity Robolectric records as started.
 * The licences test follows into the licences screen and waits for a library name to appear. The
 * last test checks that an options dialog does not return after its activity is recreated.
 */
package com.talsarex.main.ui.settings

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.screens.FromStart
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import dialog.DialogFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.R

/** The settings screen the web page opens (SettingsPlugin): push, country and licences rows, and in developer mode the debug screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the settings from the web page in developer mode. */
    private fun openSettings(start: FromStart = FromStart()): SettingsFragment {
        // Setting FLAG_DEBUGGABLE puts the app in developer mode, in which the debug rows are
        // shown.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The call must succeed, otherwise there is no started activity to follow.
        assertTrue(start.page.call("SettingsPlugin", "transition")!!.success)
        val activity = start.follow<SettingsActivity>()
        // Idling lets the navigation host add its start fragment before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        // The settings fragment is the navigation host's primary navigation fragment, one level
        // below the activity's fragment manager.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_settings)!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun settingsOpenTheDebugScreensInDeveloperMode() {
        val settings = openSettings()
        assertNotNull(settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_push_enabled)))
        assertNotNull(settings.findPreference<Preference>("settings.user.country"))

        settings.findPreference<Preference>(app.getString(R.string.pref_custom_storefront))!!.performClick()
        // nextStartedActivity consumes the recorded intent, so the second click is checked against
        // its own intent.
        assertEquals(StorefrontUrlOverrideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        settings.findPreference<Preference>(app.getString(R.string.pref_instore_detector))!!.performClick()
        assertEquals(InStoreDetectionDevActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun showkaseRowOpensTheBrowserOnTheRootModule() {
        openSettings().findPreference<Preference>(app.getString(R.string.pref_open_showkase))!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShowkaseBrowserActivity::class.java.name, intent.component!!.className)
        // The root module reaches the browser through the SHOWKASE_ROOT_MODULE string extra.
        assertEquals(ShowCaseRootModule::class.java.name, intent.getStringExtra("SHOWKASE_ROOT_MODULE"))
        // Starting the browser from that same intent must get it to at least resumed.
        assertTrue(Robolectric.buildActivity(ShowkaseBrowserActivity::class.java, intent).setup().get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    @Test
    fun licencesRowOpensTheListOfTheBuildsLibraries() {
        val start = FromStart()
        openSettings(start).findPreference<Preference>("settings_oss_licenses")!!.performClick()
        val licences = start.follow<OssLicensesActivity>()
        // The list may fill after the screen starts, so it is waited for before the direct check.
        start.waitFor { start.shows(licences, "@capacitor/android") }
        assertTrue(start.shows(licences, "@capacitor/android"))
    }

    @Test
    fun optionsDialogRecreatedWithItsActivityClosesItself() {
        val start = FromStart()
        assertTrue(start.page.call("SettingsPlugin", "transition")!!.success)
        // Builds SettingsActivity from the intent the main activity started, skipping the fragment
        // lookup that openSettings does.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(start.main).nextStartedActivity).setup()
        DialogFactory.createOptionsDialog(settings.get(), R.string.cookie_dialog_title, R.string.cookie_dialog_description,
            android.R.string.cancel, R.string.settings_cookies) { _, _ -> }.show(settings.get().supportFragmentManager, "options")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() restores the fragment manager's saved state; afterwards the options dialog
        // must not be among its fragments.
        settings.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(settings.get().supportFragmentManager.findFragmentByTag("options"))
    }
}
