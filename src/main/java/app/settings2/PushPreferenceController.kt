/*
 * Binds the push-notifications switch on the settings screen to the push permission view model and
 * reacts to its one-shot UI events. bindPreferences wires four listeners. The switch's checked
 * state follows the view model's state flow, and a click sends the current state to the push state
 * dispatcher. Two filters on the shared uiEvents flow open either a consent dialog or the
 * no-permission screen. All collection runs in lifecycleScope, except the refresh, which runs in a
 * scope created for each call.
 */
package app.settings2

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.prefs.AppPreferences
import app.event.dispatch.EventDispatcher
import consent.flow.ConsentEffect as PushPermissionUiEvent
import app.push.permission.PushPermissionViewModel
import app.push.permission.PushStateDispatcher
import app.push4.IsSystemPushPermissionGrantedUseCase
import app.resources2.PushPreferences
import app.resources10.StringIds
import app.service.provider.DispatcherProvider
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.main.ui.settings.SettingsFragment
import com.talsarex.permission.ui.NoPermissionActivity
import dialog.DialogFactory
import app.base.ui.BasePreferenceController
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class PushPreferenceController @Inject constructor(
    fragment: Fragment,
    private val ntsPreferences: AppPreferences,
    private val dispatcher: EventDispatcher,
    private val pushPermissionHandler: PushPermissionViewModel,
    private val isSystemPushPermissionGrantedUseCase: IsSystemPushPermissionGrantedUseCase,
    private val pushPreferences: PushPreferences,
    private val marketingCampaignManager: PushStateDispatcher
) : BasePreferenceController(fragment) {


    /**
     * The cast throws ClassCastException if the controller is built with any other fragment type.
     */
    private val settingsFragment: SettingsFragment
        get() = fragment as SettingsFragment

    private val pushToggle: SwitchPreferenceCompat
        get() = pushToggleLazy.value

    /**
     * Looked up once, on first use; a missing preference ends in error, so this must not be read
     * before the fragment's preference tree exists.
     */
    private val pushToggleLazy = lazy {
        settingsFragment.findPreference<Preference>(getStringRes(StringIds.pref_push_enabled)) as SwitchPreferenceCompat?
            ?: error("toggle pushes preference not found")
    }

    /**
     * Each call registers a listener or collector, so calling this more than once registers
     * duplicates.
     */
    fun bindPreferences() {
        setupToggleListener()
        observePushEnabled()
        observeCookieEvents()
        observePermissionEvents()
    }

    private fun refreshPermissionState() {
        // Reads only the current state through first() and forwards it once.
        DispatcherProvider.Companion.create().dispatcher.launch {
            marketingCampaignManager.sendPermissionChanged(
                pushPermissionHandler.state.first()
            )
        }
    }

    private fun observePermissionEvents() {
        // Both event collectors read the same uiEvents flow, and each keeps only its own event
        // type.
        lifecycleScope.launch {
            pushPermissionHandler.uiEvents
                .filter {
                    it == PushPermissionUiEvent.ShowNoPermissionRationale
                }
                .collect { requestNotificationPermission() }
        }
    }

    private fun observePushEnabled() {
        pushPermissionHandler.state
            .onEach {
                // The switch mirrors the view model's state, so the next emission overwrites any
                // change made on click.
                pushToggle.isChecked = it
            }
            .launchIn(lifecycleScope)
    }

    private fun observeCookieEvents() {
        lifecycleScope.launch {
            pushPermissionHandler.uiEvents
                .filter { it == PushPermissionUiEvent.ShowConsentNeededDialog }
                .collect { showCookieDialog() }
        }
    }

    private fun setupToggleListener() {

        // The switch has already flipped by the time this listener runs, so setting it back to
        // false undoes a turn-on that cannot take effect yet.
        pushToggle.setOnPreferenceClickListener {
            // Keep the toggle off while system permission or consent is missing
            if (
                !isSystemPushPermissionGrantedUseCase.isSystemPushPermissionGranted() ||
                !pushPreferences.isAirshipConsentGranted
            ) {
                pushToggle.isChecked = false
            }
            refreshPermissionState()
            // Returning true marks the click as handled.
            true
        }
    }

    private fun showCookieDialog() {
        DialogFactory.createOptionsDialog(
            context = requireContext,
            titleResId = StringIds.cookie_dialog_title,
            messageResId = StringIds.cookie_dialog_description,
            negativeTextResId = android.R.string.cancel,
            positiveTextResId = StringIds.settings_cookies,
            optionClickListener = ::onCookieDialogResult
        ).show(settingsFragment.parentFragmentManager, "")
    }

    private fun onCookieDialogResult(
        dialog: DialogInterface,
        which: Int
    ) {

        // The dialog is dismissed on every button. Only the positive button records that consent
        // was opened from settings and asks the web layer to show it.
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ntsPreferences.isConsentShownFromSettings = true
            dispatcher.dispatch(NativeToWebEvent.ShowConsent)
        }
    }

    private fun requestNotificationPermission() {
        // Nothing starts if the fragment has no context. The extras name the notification runtime
        // permission and a feature key for the started activity.
        settingsFragment.context?.startActivity(Intent(settingsFragment.context, NoPermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).apply {
            putExtra("permission", "android.permission.POST_NOTIFICATIONS")
            putExtra("feature", "push_notifications")
        })
    }
}
