/*
 * Fragment base that injects SelectColorFragment's fields at most once, through the object
 * returned by f() cast to SelectColorInjector. componentManager is built lazily on first use. Both
 * onAttach overloads set up contextWrapper before injecting, and getContext and the layout
 * inflater then use that wrapper.
 */
package app.colors.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment;

public abstract class InjectableFragment extends Fragment implements j20.b_2 {
    /**
     * Volatile so that the unsynchronized first check in getComponentManager sees a fully built
     * manager written by another thread.
     */
    public volatile h20.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasFragmentContext;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on the first attach, when no wrapper exists yet, or when f_2.d of
        // the kept wrapper gives back this same activity.
        j20.c_2.c(
                contextWrapper == null || h20.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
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
        // Returns null only while the base fragment has no context and none was recorded. Once
        // hasFragmentContext is true, the cached wrapper keeps being returned, never the raw base
        // context.
        if (super.getContext() == null && !hasFragmentContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(h20.f_2.c(inflater, this));
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = h20.f_2.b(super.getContext(), this);
            hasFragmentContext = d20.a_2.a(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before the call so that both onAttach overloads, or a repeated attach,
        // inject only once.
        if (!injected) {
            injected = true;

            ((SelectColorInjector) f()).injectSelectColor((SelectColorFragment) j20.d_2.a(this));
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

    public final h20.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public h20.f_2 createComponentManager() {
        return new h20.f_2(this);
    }
}
