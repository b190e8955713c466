/*
 * Bottom-sheet dialog counterpart of the Hilt fragment base: it gets its dependencies from a
 * fragment component built on first use. Each attach wraps the host context once and then injects
 * once, by casting the generated component to ProductsFragmentInjector. Context lookups and layout
 * inflation go through wrappers tied to this fragment. The default ViewModel factory is replaced
 * by Hilt's fragment factory.
 */
package app.ralnoza;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductsFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager() reads it without holding componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;


    public ContextWrapper componentContext;

    /**
     * Copied from FragmentGetContextFix when the wrapper is made. While it is false, getContext
     * yields null once the fragment has no host context.
     */
    public boolean disableGetContextFix;

    public ProductsFragmentBase(){}


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, or when the activity behind the existing wrapper is the one
        // being attached.
        boolean isContextWrapperParam =
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity;

        Preconditions.checkState(isContextWrapperParam,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Order matters: the wrapper exists before injection, and each step acts only on its first
        // call.
        initializeContext();
        inject();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Detached fragments report null here rather than returning the wrapper kept from an
        // earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    /**
     * Builds the wrapper only while none exists, so a later attach reuses the first wrapper and
     * flag.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Marked injected before the cast and the injector call, so a failure there is not
            // retried on the next attach.
            injected = true;
            ((ProductsFragmentInjector) generatedComponent())
                    .injectProductsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a cloned inflater bound to a wrapper for this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, so ViewModels created for
        // this fragment can receive injected constructor arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
