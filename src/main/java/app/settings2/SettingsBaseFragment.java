/*
 * Preference fragment base that injects SettingsFragment's fields at most once, casting the object
 * from f() to SettingsFragmentInjector. The manager behind f() is created lazily and shared. Each
 * onAttach overload first sets up contextWrapper and then injects, and getContext and the inflater
 * depend on that wrapper.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.talsarex.main.ui.settings.SettingsFragment;

import h20.f_2;

import j20.b_2;

public abstract class SettingsBaseFragment extends PreferenceFragmentCompat implements b_2 {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Recorded together with contextWrapper; while it is true, getContext returns the wrapper even
     * if the base fragment has no context.
     */
    public boolean hasFragmentContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds when nothing was attached yet, or when f_2.d of the kept wrapper is this same
        // activity.
        j20.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasFragmentContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    private void initContext() {
        // Once contextWrapper is set, later calls leave both fields as they are, so the first
        // attached context decides them.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasFragmentContext = d20.a_2.a(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) f()).injectSettingsFragment((SettingsFragment) j20.d_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g20.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read sound, and the lock
        // keeps createComponentManager to one call even under concurrent first access.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }
}
