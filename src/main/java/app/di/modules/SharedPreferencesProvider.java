/*
 * Static factory returning the default SharedPreferences that PreferencesModule.INSTANCE builds
 * from the context, passed through k20.b_2.c and cast back.
 */
package app.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPreferencesProvider implements m20.a_2 {
  public static SharedPreferences provideSharedPreferences(Context context) {
    return (SharedPreferences) k20.b_2.c(PreferencesModule.INSTANCE.provideDefaultPreferences(context));
  }
}
