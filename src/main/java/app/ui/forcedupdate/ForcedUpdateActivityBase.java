/*
 * Base activity that injects a ForcedUpdateActivity's dependencies when a context becomes
 * available. A listener added in the constructor calls injectActivity, which asks the lazily
 * created ComponentManager for its component and casts it to ForcedUpdateActivityInjector. Default
 * ViewModel factories pass through ViewModelFactoryHelper.
 */
package app.ui.forcedupdate;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.talsarex.forced_update.ui.ForcedUpdateActivity;

import listeners.ContextListener;

import viewmodel.ViewModelFactoryHelper;

import managers.ComponentManager;

import components.ComponentHolder;

import components.Casts;

import base.BaseActivity;

public abstract class ForcedUpdateActivityBase extends BaseActivity implements ComponentHolder {
	public final Object componentLock = new Object();

	public volatile ComponentManager componentManager;

	public boolean injected = false;

	public ForcedUpdateActivityBase() {
		// The listener has to be added in the constructor so that it is already registered when
		// the context becomes available.
		registerInjectCallback();
	}

	private void registerInjectCallback() {
		addContextListener(new ContextListener() {
			@Override
			public void onContextAvailable(Context context) {
				ForcedUpdateActivityBase.this.injectActivity();
			}
		});
	}

	public final ComponentManager getComponentManager() {
		// Checked once without the lock and again inside it; the field is volatile so a thread
		// skipping the lock still sees a complete manager, and only one manager is ever stored.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null)
					this.componentManager = createComponentManager();
			}
		}
		return this.componentManager;
	}

	public ComponentManager createComponentManager() {
		return new ComponentManager(this);
	}

	public void injectActivity() {
		// Once the flag is true, later calls return without injecting again.
		if (!this.injected) {
			this.injected = true;
			((ForcedUpdateActivityInjector)component()).inject((ForcedUpdateActivity)Casts.cast(this));
		}
	}

	@Override
	public final Object component() {
		return getComponentManager().component();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactoryHelper.wrap(this, super.getDefaultViewModelProviderFactory());
	}
}
