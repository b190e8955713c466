/*
 * Passes the result of SettingsNavigator.createFinishAction for the activity to k20.b_2.c and
 * casts the returned object to a30.a_2.
 */
package app.inject;

import android.app.Activity;

public abstract class ActivityInjector implements m20.a_2 {
	public static a30.a_2 getActivityComponent(Activity activity) {
		return (a30.a_2) k20.b_2.c(SettingsNavigator.INSTANCE.createFinishAction(activity));
	}
}
