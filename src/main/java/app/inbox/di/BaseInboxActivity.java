/*
 * Base for InboxActivity that creates its component holder lazily and injects dependencies at most
 * once. The constructor registers a listener whose callback calls inject. inject casts what f
 * returns, which is the holder's own f result, to InboxActivityInjector and passes it the
 * activity. i hands the superclass value to g20.a_2.a along with this.
 */
package app.inbox.di;

import android.content.Context;

import androidx.lifecycle.e1_2;

import app.ui.BaseActivity;

import com.talsarex.inbox.ui.InboxActivity;

public abstract class BaseInboxActivity extends BaseActivity implements j20.b_2 {
    public volatile h20.a_2 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInboxActivity() {
        super();
        // inject runs later, from the listener's a(Context), not during construction.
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
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside componentLock stops two threads from each creating a holder.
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
        // The flag is set before injecting, so repeated or nested calls do nothing. The casts need
        // f's result to be an InboxActivityInjector and j20.d_2.a(this) to be an InboxActivity, or
        // a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((InboxActivityInjector) f())
                    .inject((InboxActivity) j20.d_2.a(this));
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
