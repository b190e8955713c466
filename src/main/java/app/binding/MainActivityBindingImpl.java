package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.v_2;

import callback.Callback;

import app.resources10.LayoutRes;
import app.resources10.ViewIds;

import app.main.ui.ViewExtensionsKt;

import view.ViewExtensions;

import app.viewmodel.ToggleViewModel;

import com.talsarex.main.ui.MainViewModel;
import com.talsarex.main.ui.RoutingAwareBottomNavigationView;
import com.getcapacitor.CapacitorWebView;

import u5.n_2;

public class MainActivityBindingImpl extends MainActivityBinding {
    /**
     * Includes the "splash" layout at slot 3; its binding becomes includedLayouts.
     */
    public static final n_2.i_2 sIncludes;

    public final ConstraintLayout constraintRoot;

    public final ProfileImageBinding includedLayouts;
    public long mDirtyFlags;

    static {
        // 8 is the total slot count, covering slots 0 to 7 used below.
        n_2.i_2 includes = new n_2.i_2(8);
        sIncludes = includes;
        includes.a(0, new String[]{"splash"}, new int[]{3}, new int[]{LayoutRes.splash});
    }
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.nav_host_main, 4);
        sViewsWithIds.put(ViewIds.searchShortcutTooltip, 5);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 6);
        sViewsWithIds.put(ViewIds.composeDialogRoot, 7);
    }

    public MainActivityBindingImpl(u5.e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.A(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1 (cart count) sets bit 2; only fieldId 0, the value itself, marks it dirty.
     */
    private boolean onChangeCartCount(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean B(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onChangeIsLoading((b0_2) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCartCount((b0_2) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeTitle((b0_2) obj, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeVisibility((b0_2) obj, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeIsEnabled((b0_2) obj, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeShowBadge((b0_2) obj, fieldId);
    }

    @Override
    public void J(v_2 lifecycleOwner) {
        super.J(lifecycleOwner);
        this.includedLayouts.J(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.mViewModel = mainViewModel;
        synchronized (this) {
            // Bit 128 is the viewModel variable; every branch that reads from mainViewModel
            // includes 128 in its mask.
            this.mDirtyFlags |= 128;
        }
        c(22);
        super.F();
    }

    @Override
    public void x() {
        synchronized (this) {
            // Bit 256 is the full-refresh bit and lies inside every mask used in l(). The included
            // binding is invalidated as well.
            this.mDirtyFlags = 256L;
        }
        this.includedLayouts.x();
        F();
    }

    @Override
    public void setState(ToggleViewModel toggleViewModel) {
        this.mState = toggleViewModel;
        synchronized (this) {
            // Bit 64 is the state variable, which is part of masks 324, 328 and 320 in l().
            this.mDirtyFlags |= 64;
        }
        c(24);
        super.F();
    }

    public final boolean onChangeIsLoading(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeShowBadge(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeIsEnabled(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeTitle(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeVisibility(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToggleViewModel toggleViewModel = this.mState;
        MainViewModel mainViewModel = this.mViewModel;
        Boolean splashVisible;
        Boolean webViewVisible;
        // 332 = 256|64|8|4: a refresh, a new state, or a change in webViewVisible or
        // splashVisible.
        if ((332 & dirtyFlags) != 0) {
            if ((dirtyFlags & 324) != 0) {
                b0_2 splashVisibleData = toggleViewModel != null ? toggleViewModel.getSplashVisible() : null;
                // Re-registers the observer on local field 2 so later splashVisible changes set
                // bit 4.
                M(2, splashVisibleData);
                splashVisible = splashVisibleData != null ? (Boolean) splashVisibleData.e() : null;
            } else {
                splashVisible = null;
            }
            if ((dirtyFlags & 328) != 0) {
                b0_2 webViewVisibleData = toggleViewModel != null ? toggleViewModel.getWebViewVisible() : null;
                M(3, webViewVisibleData);
                webViewVisible = webViewVisibleData != null ? (Boolean) webViewVisibleData.e() : null;
            } else {
                webViewVisible = null;
            }
        } else {
            splashVisible = null;
            webViewVisible = null;
        }
        boolean navigationShown;
        int cartCount;
        Callback itemSelectedCallback;
        int selectedItemId;
        // 499 covers every mainViewModel-derived value: 256|128|64|32|16|2|1.
        if ((499 & dirtyFlags) != 0) {
            // 465 = 256|128|64|16|1, because navigation visibility depends on both
            // navigationHidden and the state's bottom-navigation flag.
            long navigationFlags = dirtyFlags & 465;
            if (navigationFlags != 0) {
                b0_2 navigationHiddenData = mainViewModel != null ? mainViewModel.getNavigationHidden() : null;
                M(0, navigationHiddenData);
                // A null or absent value counts as not hidden, so navigation is shown by default.
                navigationShown = !n_2.H(navigationHiddenData != null ? (Boolean) navigationHiddenData.e() : null);
                if (navigationFlags != 0) {
                    // Bit 1024 marks that the navigation-visible flag of the state has to be read below.
                    dirtyFlags = navigationShown ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
            } else {
                navigationShown = false;
            }
            // 386 = 256|128|2: a refresh, a new viewModel or a cart-count change.
            if ((dirtyFlags & 386) != 0) {
                b0_2 cartCountData = mainViewModel != null ? mainViewModel.getCartCount() : null;
                M(1, cartCountData);
                cartCount = n_2.G(cartCountData != null ? (Integer) cartCountData.e() : null);
            } else {
                cartCount = 0;
            }
            itemSelectedCallback = ((dirtyFlags & 384) != 0 && mainViewModel != null) ? mainViewModel.getOnItemSelected() : null;
            if ((dirtyFlags & 416) != 0) {
                b0_2 selectedItemData = mainViewModel != null ? mainViewModel.getSelectedItemId() : null;
                M(5, selectedItemData);
                selectedItemId = n_2.G(selectedItemData != null ? (Integer) selectedItemData.e() : null);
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
        // Bottom-navigation visibility is read only when navigation is not hidden; otherwise local
        // field 4 is not re-observed.
        if ((dirtyFlags & 1024) != 0) {
            b0_2 navigationEnabledData = toggleViewModel != null ? toggleViewModel.getBottomNavigationVisible() : null;
            M(4, navigationEnabledData);
            navigationEnabled = n_2.H(navigationEnabledData != null ? (Boolean) navigationEnabledData.e() : null);
        } else {
            navigationEnabled = false;
        }
        long navigationFlags = dirtyFlags & 465;
        // The bar is shown only if it is not hidden and the state enables it; 1 example: hidden
        // false and enabled true gives true.
        boolean showNavigation = navigationFlags != 0 && navigationShown ? navigationEnabled : false;
        if ((dirtyFlags & 386) != 0) {
            ViewExtensionsKt.updateCartBadge(this.bottomNav, cartCount);
        }
        if (navigationFlags != 0) {
            ViewExtensionsKt.animateToggle(this.bottomNav, showNavigation);
        }
        if ((dirtyFlags & 384) != 0) {
            ViewExtensionsKt.setItemSelectedListener(this.bottomNav, itemSelectedCallback);
        }
        if ((dirtyFlags & 416) != 0) {
            ViewExtensionsKt.selectItemSilently(this.bottomNav, selectedItemId);
        }
        // 320 = 256|64: the included splash binding gets the state only when it is new or on a
        // full refresh.
        if ((dirtyFlags & 320) != 0) {
            this.includedLayouts.setState(toggleViewModel);
        }
        if ((dirtyFlags & 324) != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.includedLayouts.s(), splashVisible);
        }
        if ((dirtyFlags & 328) != 0) {
            ViewExtensions.setVisibleOrInvisibleImmediate(this.webView, webViewVisible);
        }
        // Runs the included binding's pending changes in the same pass.
        n_2.n(this.includedLayouts);
    }

    @Override
    public boolean u() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty if this binding or the included splash binding has pending changes.
        return this.includedLayouts.u();
    }

    public MainActivityBindingImpl(u5.e_2 bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the WebView, slot 2 the bottom nav and slot 3 the include; the six local
        // fields match ids 0..5 in B.
        super(bindingComponent, view, 6, (RoutingAwareBottomNavigationView) bindings[2], (ComposeView) bindings[7], (CoordinatorLayout) bindings[6], (FragmentContainerView) bindings[4], (ComposeView) bindings[5], (CapacitorWebView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.bottomNav.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        ProfileImageBinding profileImageBinding = (ProfileImageBinding) bindings[3];
        this.includedLayouts = profileImageBinding;
        // Registers the included binding as a child so that lifecycle and rebinds reach it.
        I(profileImageBinding);
        this.webView.setTag(null);
        K(view);
        x();
    }
}
