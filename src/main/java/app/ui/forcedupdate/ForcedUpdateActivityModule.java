/*
 * Static setters writing into a ForcedUpdateActivity's fields: setConfig stores the ConfigKey in
 * appStoreUseCase, and setLocale stores the ForcedUpdater in forceUpdater.
 */
package app.ui.forcedupdate;

import com.talsarex.forced_update.ui.ForcedUpdateActivity;

import config.ConfigKey;

public abstract class ForcedUpdateActivityModule {
	public static void setConfig(ForcedUpdateActivity forcedUpdateActivity, ConfigKey configKey) {
		forcedUpdateActivity.appStoreUseCase = configKey;
	}

	public static void setLocale(ForcedUpdateActivity forcedUpdateActivity, ForcedUpdater forcedUpdater) {
		forcedUpdateActivity.forceUpdater = forcedUpdater;
	}
}
