/*
 * Binds the main activity layout to a ToggleViewModel and a MainViewModel, driving the bottom
 * navigation, the web view and an included splash layout. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits under the lock, re-reads only the LiveData whose bits are dirty, re-registers them by local
 * field id and pushes the results into the views. The included ProfileImageBinding shares the
 * state variable and the lifecycle owner, is invalidated together with this binding and is
 * executed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import app.resources10.LayoutRes;
import app.resources10.ViewIds;

import app.main.ui.ViewExtensionsKt;

import app.ui.view.ViewExtensions;

import app.viewmodel.ToggleViewModel;

import com.talsarex.main.ui.MainViewModel;
import com.talsarex.main.ui.RoutingAwareBottomNavigationView;
import com.getcapacitor.CapacitorWebView;

import androidx.databinding.ViewDataBinding;

public class MainActivityBindingImpl extends MainActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public final ConstraintLayout constraintRoot;

    /**
     * Binding of the included splash layout, which mapBindings places in slot 3.
     */
    public final ProfileImageBinding includedLayouts;
    /**
     * Bit layout: 1 modal-showing data, 2 cart count, 4 first toggle, 8 second toggle, 16 third
     * toggle, 32 selected item id, 64 state set, 128 view model set, 256 invalidateAll. The bits
     * 512 and 1024 are added only inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        // The size 8 matches the slot count that the constructor passes to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includes;
        // Declares an include tagged "splash" inside the root (index 0); it is inflated from
        // LayoutRes.splash and its binding goes into slot 3.
        includes.setIncludes(0, new String[]{"splash"}, new int[]{3}, new int[]{LayoutRes.splash});
    }
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fill slots 4–7. Slots 0–3 come from layout tags: the root, the web view, the
        // bottom navigation and the splash include.
        sViewsWithIds.put(ViewIds.nav_host_main, 4);
        sViewsWithIds.put(ViewIds.searchShortcutTooltip, 5);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 6);
        sViewsWithIds.put(ViewIds.composeDialogRoot, 7);
    }

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, a change of the whole value, counts. Bit 2 then makes executeBindings
     * re-read the cart count and update the badge.
     */
    private boolean onChangeCartCount(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field ids are the first arguments to updateLiveDataRegistration in
        // executeBindings: 0 modal showing, 1 cart count, 2 first toggle, 3 second toggle, 4 third
        // toggle, 5 selected item id. Each handler maps its id to exactly one dirty bit.
        if (localFieldId == 0) {
            return onChangeIsLoading((LiveData) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCartCount((LiveData) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeTitle((LiveData) obj, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeVisibility((LiveData) obj, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeIsEnabled((LiveData) obj, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeShowBadge((LiveData) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included splash binding observe its LiveData on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayouts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 24 and 22 returns false, telling the caller that this layout has no
        // such variable.
        if (variableId == 24) {
            setState((ToggleViewModel) variable);
        } else if (variableId == 22) {
            setViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        // Bit 128 is in every mask that reads the view model: navigation (465), cart (386),
        // listener (384) and selected item (416).
        this.mViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR discards bits already pending. 256 is in every group mask,
            // so the next pass recomputes everything.
            this.mDirtyFlags = 256L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        this.includedLayouts.invalidateAll();
        requestRebind();
    }

    @Override
    public void setState(ToggleViewModel toggleViewModel) {
        // Bit 64 is in the masks for both visibility toggles, for the navigation state and for
        // passing the state to the included binding (320).
        this.mState = toggleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * A modal-showing change sets bit 1, which only the navigation mask 465 contains.
     */
    public final boolean onChangeIsLoading(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * A selected-item change sets bit 32, which feeds only the silent item selection (416).
     */
    public final boolean onChangeShowBadge(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * A third-toggle change sets bit 16, which is part of 465, so the whole navigation visibility
     * is recomputed.
     */
    public final boolean onChangeIsEnabled(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * A first-toggle change sets bit 4, which drives the splash visibility (324).
     */
    public final boolean onChangeTitle(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * A second-toggle change sets bit 8, which drives the web view visibility (328).
     */
    public final boolean onChangeVisibility(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToggleViewModel toggleViewModel = this.mState;
        MainViewModel mainViewModel = this.mViewModel;
        Boolean splashVisible;
        Boolean webViewVisible;
        // 332 = 256|64|8|4: invalidate, a new state, or either visibility toggle.
        if ((332 & dirtyFlags) != 0) {
            if ((dirtyFlags & 324) != 0) {
                // A null state yields null data, and registering null drops any earlier observer
                // in that slot.
                LiveData splashVisibleData = toggleViewModel != null ? toggleViewModel.getFirstToggleLive() : null;
                updateLiveDataRegistration(2, splashVisibleData);
                // The value stays a nullable Boolean and is passed on as is, unlike the navigation
                // values below, which are unboxed.
                splashVisible = splashVisibleData != null ? (Boolean) splashVisibleData.getValue() : null;
            } else {
                splashVisible = null;
            }
            if ((dirtyFlags & 328) != 0) {
                LiveData webViewVisibleData = toggleViewModel != null ? toggleViewModel.getSecondToggleLive() : null;
                updateLiveDataRegistration(3, webViewVisibleData);
                webViewVisible = webViewVisibleData != null ? (Boolean) webViewVisibleData.getValue() : null;
            } else {
                webViewVisible = null;
            }
        } else {
            splashVisible = null;
            webViewVisible = null;
        }
        boolean navigationShown;
        int cartCount;
        Function1 itemSelectedCallback;
        int selectedItemId;
        // 499 collects every bit that involves the view model or the navigation result:
        // 256|128|64|32|16|2|1.
        if ((499 & dirtyFlags) != 0) {
            long navigationFlags = dirtyFlags & 465;
            if (navigationFlags != 0) {
                LiveData navigationHiddenData = mainViewModel != null ? mainViewModel.getModalShowing() : null;
                updateLiveDataRegistration(0, navigationHiddenData);
                // safeUnbox turns a missing value into false. So with no view model, or no value
                // yet, the navigation counts as shown.
                navigationShown = !ViewDataBinding.safeUnbox(navigationHiddenData != null ? (Boolean) navigationHiddenData.getValue() : null);
                if (navigationFlags != 0) {
                    // Bit 1024 marks that the navigation-visible flag of the state has to be read below.
                    dirtyFlags = navigationShown ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
            } else {
                navigationShown = false;
            }
            // 386 = 256|128|2.
            if ((dirtyFlags & 386) != 0) {
                LiveData cartCountData = mainViewModel != null ? mainViewModel.getCartCount() : null;
                updateLiveDataRegistration(1, cartCountData);
                cartCount = ViewDataBinding.safeUnbox(cartCountData != null ? (Integer) cartCountData.getValue() : null);
            } else {
                cartCount = 0;
            }
            // The listener is not LiveData, so it is read only when the view model or everything
            // is dirty (384), and it is never registered.
            itemSelectedCallback = ((dirtyFlags & 384) != 0 && mainViewModel != null) ? mainViewModel.getMenuItemListener() : null;
            if ((dirtyFlags & 416) != 0) {
                LiveData selectedItemData = mainViewModel != null ? mainViewModel.getSelectedItemId() : null;
                updateLiveDataRegistration(5, selectedItemData);
                // A null id unboxes to 0.
                selectedItemId = ViewDataBinding.safeUnbox(selectedItemData != null ? (Integer) selectedItemData.getValue() : null);
            } else {
                selectedItemId = 0;
            }
        } else {
            selectedItemId = 0;
            cartCount = 0;
            navigationShown = false;
            itemSelectedCallback = null;
        }
        boolean navigationEnabled;
        // The third toggle is read and registered in slot 4 only when navigation is shown;
        // otherwise its value is false for this pass.
        if ((dirtyFlags & 1024) != 0) {
            LiveData navigationEnabledData = toggleViewModel != null ? toggleViewModel.getThirdToggleLive() : null;
            updateLiveDataRegistration(4, navigationEnabledData);
            navigationEnabled = ViewDataBinding.safeUnbox(navigationEnabledData != null ? (Boolean) navigationEnabledData.getValue() : null);
        } else {
            navigationEnabled = false;
        }
        long navigationFlags = dirtyFlags & 465;
        // Example: modal showing false and third toggle true give true. Modal showing true gives
        // false whatever the toggle holds.
        boolean showNavigation = navigationFlags != 0 && navigationShown ? navigationEnabled : false;
        if ((dirtyFlags & 386) != 0) {
            // Each view is written only when its group's bits are dirty, so an unrelated change
            // leaves it untouched.
            ViewExtensionsKt.updateCartBadge(this.bottomNav, cartCount);
        }
        if (navigationFlags != 0) {
            ViewExtensionsKt.toggle(this.bottomNav, showNavigation);
        }
        if ((dirtyFlags & 384) != 0) {
            ViewExtensionsKt.onItemSelected(this.bottomNav, itemSelectedCallback);
        }
        if ((dirtyFlags & 416) != 0) {
            ViewExtensionsKt.selectItemSilently(this.bottomNav, selectedItemId);
        }
        if ((dirtyFlags & 320) != 0) {
            // Passing the state on lets the included binding observe the same first toggle for its
            // own fade.
            this.includedLayouts.setState(toggleViewModel);
        }
        if ((dirtyFlags & 324) != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.includedLayouts.getRoot(), splashVisible);
        }
        if ((dirtyFlags & 328) != 0) {
            ViewExtensions.setVisibleOrInvisibleImmediate(this.webView, webViewVisible);
        }
        // Runs the included binding's pending work in the same pass, after its state has been set
        // above.
        ViewDataBinding.executeBindingsOn(this.includedLayouts);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.includedLayouts.hasPendingBindings();
    }

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 6 covers the LiveData slots 0–5 registered in executeBindings.
        super(bindingComponent, view, 6, (RoutingAwareBottomNavigationView) bindings[2], (ComposeView) bindings[7], (CoordinatorLayout) bindings[6], (FragmentContainerView) bindings[4], (ComposeView) bindings[5], (CapacitorWebView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.bottomNav.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        ProfileImageBinding profileImageBinding = (ProfileImageBinding) bindings[3];
        this.includedLayouts = profileImageBinding;
        // Marks the included binding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(profileImageBinding);
        this.webView.setTag(null);
        setRootTag(view);
        // Leaves 256 pending, so the first pass binds everything.
        invalidateAll();
    }
}
