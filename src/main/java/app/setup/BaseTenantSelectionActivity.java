/*
 * Base for TenantSelectionActivity, built on j.c_2, that creates its component holder lazily and
 * injects dependencies at most once. The constructor registers a listener whose a(Context) calls
 * inject. inject casts the result of f, taken from the holder, to TenantSelectionActivityInjector.
 * i passes the superclass value through g20.a_2.a.
 */
package app.setup;

import android.content.Context;

import androidx.lifecycle.e1_2;

import com.talsarex.main.setup.ui.TenantSelectionActivity;

public abstract class BaseTenantSelectionActivity extends j.c_2 implements j20.b_2 {
    public volatile h20.a_2 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseTenantSelectionActivity() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        Z(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final h20.a_2 componentManager() {
        // The volatile field together with the second check under componentLock makes concurrent
        // first calls create a single holder.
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
        // Setting the flag first turns every later call into a no-op. A ClassCastException follows
        // if the component or j20.d_2.a(this) has the wrong type.
        if (!injected) {
            injected = true;
            ((TenantSelectionActivityInjector) f()).inject((TenantSelectionActivity) j20.d_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return componentManager().f();
    }

    @Override
    public e1_2.c_2 i() {
        e1_2.c_2 listener = super.i();
        return g20.a_2.a(this, listener);
    }
}
