/*
 * Activity base that injects SettingsActivity's fields at most once, through the object returned
 * by f() cast to SettingsActivityInjector. Injection is started by a callback registered during
 * construction rather than by a lifecycle override. componentManager is created lazily under
 * componentLock.
 */
package app.settings2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.talsarex.main.ui.settings.SettingsActivity;

import ke.BaseActivity;

public abstract class SettingsBaseActivity extends BaseActivity implements j20.b_2 {
    public volatile h20.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    {
        // Runs in the instance initializer during construction, right after the superclass
        // constructor, so the callback is handed to Z as soon as the object exists.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        Z(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final h20.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public h20.a_2 createComponentManager() {
        return new h20.a_2(this);
    }

    public void inject() {
        // The flag makes repeated callback invocations harmless, since only the first one performs
        // injection.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) f()).injectSettingsActivity((SettingsActivity) j20.d_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g20.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
