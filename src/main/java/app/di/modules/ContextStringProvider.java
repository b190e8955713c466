/*
 * Static factory returning the earliest-date label DateCriteriaLabels builds from the context,
 * cast to String.
 */
package app.di.modules;

import android.content.Context;

public abstract class ContextStringProvider implements m20.a_2 {
  public static String provideAppString(Context context) {
    return (String) k20.b_2.c(DateCriteriaLabels.INSTANCE.earliestDateLabel(context));
  }
}
