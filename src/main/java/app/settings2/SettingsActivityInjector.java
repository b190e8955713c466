/*
 * Declares the one method SettingsBaseActivity calls to inject a SettingsActivity.
 */
package app.settings2;

import com.talsarex.main.ui.settings.SettingsActivity;

public interface SettingsActivityInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
