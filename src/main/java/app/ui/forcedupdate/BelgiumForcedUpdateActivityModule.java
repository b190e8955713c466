/*
 * Static setters that write values directly into a BelgiumForcedUpdateActivity: setConfig stores a
 * ConfigKey in appStoreUseCase, and setLocale stores AppPreferences in ntsPreferences.
 */
package app.ui.forcedupdate;

import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity;

import app.prefs.AppPreferences;

import config.ConfigKey;

public abstract class BelgiumForcedUpdateActivityModule {
	public static void setConfig(BelgiumForcedUpdateActivity belgiumForcedUpdateActivity, ConfigKey configKey) {
		belgiumForcedUpdateActivity.appStoreUseCase = configKey;
	}

	public static void setLocale(BelgiumForcedUpdateActivity belgiumForcedUpdateActivity, AppPreferences appPreferences) {
		belgiumForcedUpdateActivity.ntsPreferences = appPreferences;
	}
}
