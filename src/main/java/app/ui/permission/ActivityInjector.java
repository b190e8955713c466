/*
 * Callback that a component implements to fill in the dependencies of a NoPermissionActivity.
 */
package app.ui.permission;

import com.talsarex.permission.ui.NoPermissionActivity;

public interface ActivityInjector {
  void injectActivity(NoPermissionActivity activity);
}
