/*
 * Static factory that asks DialogModule.INSTANCE for the main redirect of the given activity and
 * returns it, after k20.b_2.c, as ActivityEntry.
 */
package app.di.modules;

import android.app.Activity;

import app.navigation.ActivityEntry;

public abstract class ActivityEntryProvider implements m20.a_2 {
  public static ActivityEntry provideActivityEntry(Activity activity) {
    return (ActivityEntry) k20.b_2.c(DialogModule.INSTANCE.provideMainRedirect(activity));
  }
}
