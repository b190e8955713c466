/*
 * Static setters that assign each dependency straight into a field of SettingsFragment. Go by
 * parameter type and target field, since several method names describe something else.
 */
package app.settings2;

import com.talsarex.main.ui.settings.SettingsFragment;
import com.talsarex.main.ui.settings.debug.DevSettings;

import app.prefs.AppPreferences;
import app.prefs.LoginStateChecker;
import app.event.dispatch.EventDispatcher;
import app.startup.ZenvotoAvailability;

public abstract class SettingsFragmentFieldInjector {
  /**
   * Sets prefsHelper to a CountryPreferenceController.
   */
  public static void injectPrefsHelper(SettingsFragment instance,
      CountryPreferenceController controller) {
    instance.prefsHelper = controller;
  }

  public static void injectDevSettings(SettingsFragment instance, DevSettings devSettings) {
    instance.devSettings = devSettings;
  }

  /**
   * Sets eventDispatcher, not a feature-flag object.
   */
  public static void injectFeatureFlags(SettingsFragment instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void injectAdsConfig(SettingsFragment instance,
      ZenvotoAvailability availability) {
    // Stores the Zenvoto availability, not an ads configuration.
    instance.zenvotoAvailability = availability;
  }

  /**
   * Stores the login state checker, not remote configuration.
   */
  public static void injectRemoteConfig(SettingsFragment instance,
      LoginStateChecker loginStateChecker) {
    instance.loginStateChecker = loginStateChecker;
  }

  /**
   * Sets appPreferences, not a config store.
   */
  public static void injectConfigStore(SettingsFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Sets pushPreferenceController rather than a navigator.
   */
  public static void injectSettingsNavigator(SettingsFragment instance,
      PushPreferenceController controller) {
    instance.pushPreferenceController = controller;
  }
}
