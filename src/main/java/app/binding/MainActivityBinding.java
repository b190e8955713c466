/*
 * Abstract binding base for the main activity layout. It holds the bottom navigation, the
 * coordinator, two Compose hosts, the nav-host fragment container and a Capacitor web view, plus
 * two bindable variables. The constructor only stores the views handed over by the generated
 * subclass, and that subclass's constructor fixes which slot goes to which field. The getters here
 * read the variables, and only the abstract setters change them. The subclass implements those
 * setters to mark dirty bits and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.ToggleViewModel;

import com.talsarex.main.ui.MainViewModel;
import com.talsarex.main.ui.RoutingAwareBottomNavigationView;
import com.getcapacitor.CapacitorWebView;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final RoutingAwareBottomNavigationView bottomNav;

    public final CoordinatorLayout coordinatorLayout;

    public final ComposeView composeDialogRoot;

    public final ComposeView composeView;

    public final FragmentContainerView navHostFragment;

    /**
     * Assigning this directly skips the dirty bit and the rebind request that setState adds.
     */
    public ToggleViewModel mState;

    /**
     * Assigning this directly skips the dirty bit and the rebind request that setViewModel adds.
     */
    public MainViewModel mViewModel;

    public final CapacitorWebView webView;

    public MainActivityBinding(Object bindingComponent, View view, int localFieldCount, RoutingAwareBottomNavigationView routingAwareBottomNavigationView, ComposeView composeView, CoordinatorLayout coordinatorLayout, FragmentContainerView fragmentContainerView, ComposeView composeView2, CapacitorWebView capacitorWebView) {
        super(bindingComponent, view, localFieldCount);
        this.bottomNav = routingAwareBottomNavigationView;
        this.composeView = composeView;
        this.coordinatorLayout = coordinatorLayout;
        this.navHostFragment = fragmentContainerView;
        this.composeDialogRoot = composeView2;
        this.webView = capacitorWebView;
    }

    public ToggleViewModel getState() {
        return mState;
    }

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setState(ToggleViewModel toggleViewModel);

    public abstract void setViewModel(MainViewModel mainViewModel);
}
