/*
 * Static factory that takes the Compose dialog root DialogModule.INSTANCE builds for the activity
 * and returns it, after k20.b_2.c, as ComposeView.
 */
package app.di.modules;

import android.app.Activity;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeViewProvider implements m20.a_2 {
  public static ComposeView provideComposeView(Activity activity) {
    return (ComposeView) k20.b_2.c(DialogModule.INSTANCE.provideComposeDialogRoot(activity));
  }
}
