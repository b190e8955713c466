/*
 * Base fragment that injects dependencies into TakenPictureFragment. On attach it wraps the host
 * context once through ComponentManager, records whether that context came from a parent, then has
 * the component, cast to FragmentInjector, inject the fragment one time. getContext, inflated
 * views and the default ViewModel factory all go through the wrapper or ComponentManager.
 */
package app.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment;

import app.components.ComponentManager;
import app.fragment.FragmentContextCheck;
import app.injection.ComponentPreconditions;
import app.injection.GeneratedComponent;
import app.injection.UnsafeCasts;
import app.viewmodel.ViewModelFactoryHelper;

public abstract class InjectedFragment extends Fragment implements GeneratedComponent {
    public volatile ComponentManager componentManager;
    public ContextWrapper hiltContext;
    public boolean contextFromParent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // A wrapper left from an earlier attach must unwrap to this same activity, because
        // initContext never rebuilds it and a new activity would otherwise keep the old context.
        ComponentPreconditions.checkState(wrapper == null || ComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromParent = FragmentContextCheck.isFromParent(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Both attach overloads reach this, so setting the flag before injecting keeps it to a
            // single injection, and a failed injection is not retried.
            injected = true;
            ((FragmentInjector) getGeneratedComponent()).injectFragment(UnsafeCasts.<TakenPictureFragment>cast(this));
        }

    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and the wrapper was not built from a parent
        // context; otherwise the wrapper is built if absent and returned.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context from ComponentManager instead of the plain fragment
        // context.
        return inflater.cloneInContext(ComponentManager.createLayoutContext(inflater, this));
    }

    @Override
    public final Object getGeneratedComponent() {
        return this.getComponentManager().getGeneratedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            Object o;
            o = componentLock;
            synchronized (o) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
