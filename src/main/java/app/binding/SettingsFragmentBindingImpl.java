/*
 * Fills the settings screen with three id texts and their visibility from four variables: a token
 * provider, a session store, a subscription-id provider and a feature flag. Each setter ORs one
 * bit into mDirtyFlags, notifies its variable id and requests a rebind. executeBindings snapshots
 * and clears the bits, builds only the texts whose inputs are dirty, and lets the flag's isEnabled
 * add branch bits that decide whether the providers are read again for visibility. Nothing is
 * observed, so a later change inside a provider reaches the views only after a setter call or
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.push2.NtsTokenProvider;

import notify.push.SubscriptionIdProvider;

import app.resources10.ViewIds;

import app.resources2.SessionStore;

import storefront.FeatureFlagState;

import app.main.ui.ViewExtensionsKt;

import app.ui.view.ViewExtensions;

import androidx.databinding.ViewDataBinding;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {
    /**
     * Bits: 1 cdcState, 2 airshipState, 4 zenvotoState, 8 flagState, 16 invalidateAll. The bits
     * 32–256 are branch bits added inside executeBindings.
     */
    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These fill slots 5 and 6; slots 0–4 come from layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.nav_host_settings, 6);
    }

    public SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No LiveData or observable is registered; changes arrive only through the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable ids are the ones the setters notify.
        if (4 == variableId) setCdcState((NtsTokenProvider) variable);
        else if (6 == variableId) setFlagState((FeatureFlagState) variable);
        else if (16 == variableId) setZenvotoState((SubscriptionIdProvider) variable);
        else if (17 == variableId) setAirshipState((SessionStore) variable);
        else return false;
        return true;
    }

    @Override
    public void setCdcState(NtsTokenProvider ntsTokenProvider) {
        this.cdcState = ntsTokenProvider;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFlagState(FeatureFlagState featureFlagState) {
        this.flagState = featureFlagState;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setZenvotoState(SubscriptionIdProvider subscriptionIdProvider) {
        this.zenvotoState = subscriptionIdProvider;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setAirshipState(SessionStore sessionStore) {
        this.airshipState = sessionStore;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot and clear happen under the lock, so a setter that races the pass leaves
            // its bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        NtsTokenProvider ntsTokenProvider = this.cdcState;
        SessionStore sessionStore = this.airshipState;
        SubscriptionIdProvider subscriptionIdProvider = this.zenvotoState;
        FeatureFlagState featureFlagState = this.flagState;
        String cdcUserId;
        String cdcText;
        // 17 = cdcState|invalidate.
        if ((dirtyFlags & 17) != 0) {
            if (ntsTokenProvider != null) {
                cdcUserId = ntsTokenProvider.getNtsToken();
            } else {
                cdcUserId = null;
            }
            // String concatenation turns a null token into the text null; with no provider the
            // result is "CDC User ID: \nnull".
            cdcText = "CDC User ID: \n" + cdcUserId;
        } else {
            cdcUserId = null;
            cdcText = null;
        }
        // 18 = airshipState|invalidate; a null store likewise gives a text ending in null.
        String airshipText = (dirtyFlags & 18) != 0 ? "Airship Channel ID: \n" + (sessionStore != null ? sessionStore.readSessionToken() : null) : null;
        String subscriptionId;
        String zenvotoText;
        // 20 = zenvotoState|invalidate.
        if ((dirtyFlags & 20) != 0) {
            if (subscriptionIdProvider != null) {
                subscriptionId = subscriptionIdProvider.getSubscriptionId();
            } else {
                subscriptionId = null;
            }
            zenvotoText = "Zenvoto Hardware ID: \n" + subscriptionId;
        } else {
            zenvotoText = null;
            subscriptionId = null;
        }
        boolean showCdc = false;
        boolean isEnabled;
        // 29 = 16|8|4|1; the flag decides which branch bits are added: 64/32 for zenvoto and
        // 256/128 for cdc.
        if ((dirtyFlags & 29) != 0) {
            isEnabled = featureFlagState != null ? featureFlagState.isEnabled() : false;
            // 28 = zenvotoState|flag|invalidate.
            if ((dirtyFlags & 28) != 0) {
                dirtyFlags |= isEnabled ? 64L : 32L;
            }
            // 25 = cdcState|flag|invalidate.
            if ((dirtyFlags & 25) != 0) {
                dirtyFlags |= isEnabled ? 256L : 128L;
            }
        } else {
            isEnabled = false;
        }
        boolean hasCdcUserId;
        // Bit 256 is set only when the flag is on and the cdc group is dirty. The token is read
        // again here because the first read above is skipped when only the flag changed.
        if ((dirtyFlags & 256) != 0) {
            if (ntsTokenProvider != null) {
                cdcUserId = ntsTokenProvider.getNtsToken();
            }
            // A null token counts as present: null gives true, "" gives false and "abc" gives
            // true.
            hasCdcUserId = !(cdcUserId != null ? cdcUserId.isEmpty() : false);
        } else {
            hasCdcUserId = false;
        }
        boolean showZenvoto;
        if ((dirtyFlags & 64) != 0) {
            if (subscriptionIdProvider != null) {
                subscriptionId = subscriptionIdProvider.getSubscriptionId();
            }
            // The subscription id follows the same rule: only an empty string gives false.
            showZenvoto = !(subscriptionId != null ? subscriptionId.isEmpty() : false);
        } else {
            showZenvoto = false;
        }
        long zenvotoFlags = dirtyFlags & 28;
        // Forces false when the flag is off; when the zenvoto group is clean, the value is not
        // applied.
        if (zenvotoFlags == 0 || !isEnabled) {
            showZenvoto = false;
        }
        long cdcFlags = dirtyFlags & 25;
        // Example: flag on and token "x" give true; flag off gives false whatever the token.
        if (cdcFlags != 0 && isEnabled) {
            showCdc = hasCdcUserId;
        }
        if ((dirtyFlags & 24) != 0) {
            // 24 = flag|invalidate.
            ViewExtensions.setVisibleOrGoneImmediate(this.cdcUserIdView, isEnabled);
        }
        if ((dirtyFlags & 18) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdcUserIdView, airshipText);
        }
        // The view is touched only when the cdc, flag or invalidate bits are dirty; otherwise it
        // keeps its last visibility.
        if (cdcFlags != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.airshipChannelView, showCdc);
        }
        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airshipChannelView, cdcText);
        }
        if (zenvotoFlags != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.zenvotoHardwareIdView, showZenvoto);
        }
        if ((dirtyFlags & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zenvotoHardwareIdView, zenvotoText);
        }
        if ((dirtyFlags & 16) != 0) {
            // 16 is set only by invalidateAll, so the version text is bound at construction and
            // after each full invalidation.
            ViewExtensionsKt.bindVersionInfo(this.versionText, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask, so the next pass recomputes all texts and visibilities.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order: 1 version, 2 cdc, 3 zenvoto, 4 airship, 5 toolbar, 6 nav host.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (FragmentContainerView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[1], (Toolbar) bindings[5]);
        // invalidateAll below replaces this with 16.
        this.mDirtyFlags = -1L;
        this.cdcUserIdView.setTag(null);
        this.airshipChannelView.setTag(null);
        this.zenvotoHardwareIdView.setTag(null);
        this.rootLayout.setTag(null);
        this.versionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
