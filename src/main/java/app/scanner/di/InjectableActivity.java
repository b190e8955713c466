/*
 * Injects the scanner activity once a context exists. The constructor registers a context listener
 * that calls injectActivity. That method fetches the component from a lazily built
 * ComponentManagerRef and passes the activity to it as an ActivityInjector. The injected flag
 * limits this to one run per instance.
 */
package app.scanner.di;

import android.content.Context;

import androidx.lifecycle.e1_2;

import activitycomponent.ComponentManagerRef;

import com.talsarex.scanner.ui.TextCodeScannerActivity;

public abstract class InjectableActivity extends base.BaseActivity implements component.ComponentHolder
{
    /**
     * Lock object used only for building componentManager.
     */
    public final Object componentLock;
    /**
     * Volatile, so the first check outside the lock sees a fully published manager.
     */
    public volatile ComponentManagerRef componentManager;

    public boolean injected;

    public InjectableActivity()
    {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor, so injection is wired up before any context arrives.
        setupInjection();
    }

    // Injects the activity as soon as a context is available.
    private void setupInjection()
    {
        addContextListener(new activitycontext.ContextListener()
        {

            @Override
            public void onContextAvailable(Context context)
            {
                injectActivity();
            }
        });
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final ComponentManagerRef getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                // The second check inside the lock stops two threads from each creating a manager.
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    public ComponentManagerRef createComponentManager()
    {
        return new ComponentManagerRef(this);
    }

    public void injectActivity()
    {
        if (!injected)
        {
            // The flag is set before inject runs, so if inject throws it is not retried on a later
            // call.
            injected = true;
            ((ActivityInjector)getComponent()).inject((TextCodeScannerActivity)component.Casts.cast(this));
        }
    }

    @Override
    public final Object getComponent()
    {
        // Returns whatever the manager holds; injectActivity casts it to ActivityInjector, which
        // throws ClassCastException if the component does not implement it.
        return getComponentManager().getComponent();
    }

    @Override
    public e1_2.c_2 i()
    {
        return viewmodel.ViewModelFactoryHelper.createFactory(this, super.i());
    }
}
