/*
 * Declares the one method SettingsBaseFragment calls to inject a SettingsFragment.
 */
package app.settings2;

import com.talsarex.main.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
