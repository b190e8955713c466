/*
 * Fades the image in or out from the first toggle of a ToggleViewModel. setState and the observed
 * LiveData only set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * the bits, re-reads the LiveData, registers it in local field 0 and applies the fade. The main
 * activity binding in this package uses this class as its included splash layout, handing it the
 * same state and running its pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.main.ui.ViewExtensionsKt;

import app.viewmodel.ToggleViewModel;

import androidx.databinding.ViewDataBinding;

public class ProfileImageBindingImpl extends ProfileImageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views come from layout tags: the root at slot 0 and the image at slot 1.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 observed toggle changed, 2 state set, 4 invalidateAll.
     */
    public long mDirtyFlags;

    public ProfileImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeState(LiveData liveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, dirties the binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((LiveData) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the id that setState notifies, and the main binding uses the same id for its own
        // state.
        if (variableId != 24) {
            return false;
        }
        setState((ToggleViewModel) variable);
        return true;
    }

    @Override
    public void setState(ToggleViewModel toggleViewModel) {
        this.state = toggleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Stays false only when the snapshot is 0, because the mask 7 covers all three bits.
        boolean splashVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToggleViewModel toggleViewModel = this.state;
        if ((dirtyFlags & 7) != 0) {
            LiveData splashVisibleData = toggleViewModel != null ? toggleViewModel.getFirstToggleLive() : null;
            // Registering on each pass follows a new state's LiveData and drops the old one; null
            // unregisters.
            updateLiveDataRegistration(0, splashVisibleData);
            // No state, or no value yet, unboxes to false.
            splashVisible = ViewDataBinding.safeUnbox(splashVisibleData != null ? (Boolean) splashVisibleData.getValue() : null);
        }
        if ((dirtyFlags & 7) != 0) {
            ViewExtensionsKt.fadeIn(this.avatarView, splashVisible);
        }
    }

    public ProfileImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 1 covers the single LiveData slot.
        super(bindingComponent, view, 1, (ImageView) bindings[1]);
        // invalidateAll replaces this with 4 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
}
