/*
 * Base dialog fragment that injects itself from a lazily built component and exposes a wrapped
 * context. Either onAttach overload builds the context wrapper once and then injects, which runs
 * only on the first call. getContext and the layout inflater then hand out contexts derived from
 * the component manager, and the manager is created once under a lock.
 */
package push.confirm.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.e1_2;

import com.talsarex.push.ui.pushconfirm.PushConfirmationDialogFragment;

import componentmanager.ComponentManager;

import fragmentcontext.FragmentContextCheck;

import injection.Casts;
import injection.Checks;
import injection.ComponentProvider;

import viewmodel.ViewModelFactoryHelper;

public abstract class BasePushConfirmationFragment extends o_2
    implements ComponentProvider {
  public volatile ComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked creation: the volatile field makes the unlocked read safe, and the locked
   * re-check prevents a second manager.
   */
  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }
  /**
   * Runs its body once; later calls keep the first wrapper and the first disableGetContext value.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentContextCheck.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when reattached to a different activity than the one the existing wrapper came from;
    // the first attach passes because the wrapper is still null.
    Checks.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null unless disableGetContext was set earlier; otherwise
    // it returns the wrapper, building it on first use.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    // The flag is set before the injector runs, so later attaches skip injection and a failed one
    // is not retried.
    if (!injected) {
      injected = true;
      ((PushConfirmationFragmentInjector)generatedComponent()).injectFragment(
          ((PushConfirmationDialogFragment)Casts.cast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context from the component manager, so views inflated here see
    // that context.
    return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
  }
  @Override
  public e1_2.c_2 getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
