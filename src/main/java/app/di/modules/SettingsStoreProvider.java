/*
 * Static factory that hands the preferences to PreferencesModule.INSTANCE for the custom
 * storefront store and returns that store, after k20.b_2.c, as StorefrontConfigProvider.
 */
package app.di.modules;

import storefront.StorefrontConfigProvider;
import app.prefs.AppPreferences;

public abstract class SettingsStoreProvider implements m20.a_2 {
  public static StorefrontConfigProvider provideSettingsStore(AppPreferences appPreferences) {
    return (StorefrontConfigProvider) k20.b_2.c(PreferencesModule.INSTANCE.provideCustomStorefrontStore(appPreferences));
  }
}
