/*
 * Base for a fragment that receives its dependencies from a Hilt fragment component. On attach it
 * builds, once, a component-aware ContextWrapper around the host context. It then injects the
 * fragment a single time by casting the generated component to ProductListFragmentInjector.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory
 * goes through Hilt's fragment factory. The component manager is created lazily under
 * componentManagerLock.
 */
package app.ralnoza;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductListFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Read outside the lock in componentManager(), so volatile is what makes a manager stored by
     * one thread fully visible to others.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Filled in when the wrapper is built. While false, getContext returns null after the fragment
     * loses its host context.
     */
    public boolean disableGetContextFix;

    /**
     * Built once and kept across later attaches, which is why onAttach(Activity) rejects a
     * different activity.
     */
    public ContextWrapper componentContext;

    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public ProductListFragmentBase() {
    }

    @Override
    public Context getContext() {
        // A null super context means the fragment is detached. Unless the fix is disabled, null is
        // returned instead of the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // True on the first attach, or when attaching again to the same activity the wrapper was
        // made from.
        boolean isContextWrapperParam =
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity;

        Preconditions.checkState(isContextWrapperParam,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // Both steps run on every attach but act once: the wrapper is built only while it is null,
        // and inject is guarded by injected.
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone whose context is wrapped for this fragment; the inflater from the
        // superclass is left unchanged.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked test skips the lock once a manager exists, and the
        // second test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory for the manager; it is called at most once, inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injector call, so later calls do nothing even if that call
        // throws.
        if (!injected) {
            injected = true;
            ((ProductListFragmentInjector) generatedComponent())
                    .injectProductListFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
