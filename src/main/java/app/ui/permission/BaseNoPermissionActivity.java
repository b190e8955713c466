/*
 * Base activity that injects itself from a component owned by a lazily created manager. The
 * constructor registers a listener that calls inject once a context is available. inject does its
 * work only on its first call, and the manager is built on first use under a lock.
 */
package app.ui.permission;

import android.content.Context;

import androidx.lifecycle.e1_2;

import com.talsarex.permission.ui.NoPermissionActivity;

import activity.WebAppActivity;

import componentmanager.ComponentManagerRef;

import contextaware.OnContextAvailableListener;

import injection.Casts;
import injection.ComponentProvider;

import viewmodel.ViewModelFactoryHelper;

public abstract class BaseNoPermissionActivity extends WebAppActivity
    implements ComponentProvider {
  public volatile ComponentManagerRef componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public BaseNoPermissionActivity() {
    super();
    setupInjectCallback();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked creation: the volatile field lets the unlocked read see a fully built manager,
   * and the locked re-check stops two threads each creating one.
   */
  public final ComponentManagerRef getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }
  public ComponentManagerRef createComponentManager() {
    return new ComponentManagerRef(this);
  }

  private void setupInjectCallback() {
    // Injects this activity as soon as a context becomes available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() { @Override public void onContextAvailable(Context context) { inject(); } });
  }

  public void inject() {
    // The flag is set before the injector runs, so repeat calls do nothing and an injection that
    // throws is not retried.
    if (!injected) {
      injected = true;
      ((ActivityInjector)generatedComponent()).injectActivity(((NoPermissionActivity)Casts.cast(this)));
    }
  }
  @Override
  public e1_2.c_2 getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.activityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
