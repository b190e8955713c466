/*
 * Abstract binding base for the settings screen. It stores the toolbar, the nav-host container,
 * the root and four TextViews, and declares four bindable variables: a session store, a token
 * provider, a subscription-id provider and a feature-flag state. The constructor only assigns
 * views that the generated subclass picks from its slot array. The variables are public fields,
 * but the abstract setters are the path that marks them dirty and requests a rebind in the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.push2.NtsTokenProvider;

import notify.push.SubscriptionIdProvider;

import app.resources2.SessionStore;

import storefront.FeatureFlagState;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

    public SessionStore airshipState;

    public final TextView airshipChannelView;

    public final TextView cdcUserIdView;

    public NtsTokenProvider cdcState;

    public SubscriptionIdProvider zenvotoState;

    public final TextView zenvotoHardwareIdView;

    public final ConstraintLayout rootLayout;

    public final FragmentContainerView settingsNavHost;

    /**
     * Its isEnabled result gates the visibility of the id views in the subclass.
     */
    public FeatureFlagState flagState;

    public final TextView versionText;

    public final Toolbar toolbar;

    /**
     * The three id TextViews are passed as cdc, airship, zenvoto, then versionText after the root;
     * the order must match the Impl casts.
     */
    public SettingsFragmentBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2, TextView textView3, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout, TextView textView4, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.cdcUserIdView = textView;
        this.airshipChannelView = textView2;
        this.zenvotoHardwareIdView = textView3;
        this.settingsNavHost = fragmentContainerView;
        this.rootLayout = constraintLayout;
        this.versionText = textView4;
        this.toolbar = toolbar;
    }

    public abstract void setAirshipState(SessionStore sessionStore);

    public abstract void setCdcState(NtsTokenProvider ntsTokenProvider);

    public abstract void setZenvotoState(SubscriptionIdProvider subscriptionIdProvider);

    public abstract void setFlagState(FeatureFlagState featureFlagState);
}
