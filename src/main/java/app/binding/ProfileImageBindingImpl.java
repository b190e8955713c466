package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b0_2;

import app.main.ui.ViewExtensionsKt;

import app.viewmodel.ToggleViewModel;

import u5.n_2;

public class ProfileImageBindingImpl extends ProfileImageBinding {
    public static final n_2.i_2 sIncludes = null;
    /**
     * There is no id map, so only tagged views (root and avatar) are filled.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public ProfileImageBindingImpl(u5.e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.A(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 1: splashVisible live data changed; only fieldId 0 is relevant.
     */
    private boolean onChangeState(b0_2 liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean B(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((b0_2) obj, fieldId);
    }

    @Override
    public void setState(ToggleViewModel toggleViewModel) {
        this.state = toggleViewModel;
        synchronized (this) {
            // Bit 2 is a new state. It uses the same variable id 24 as the parent's setState.
            this.mDirtyFlags |= 2;
        }
        c(24);
        super.F();
    }

    @Override
    public void x() {
        synchronized (this) {
            // Bit 4 is the full refresh; mask 7 covers it together with bits 1 and 2.
            this.mDirtyFlags = 4L;
        }
        F();
    }

    @Override
    public void l() {
        long dirtyFlags;
        boolean splashVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToggleViewModel toggleViewModel = this.state;
        if ((dirtyFlags & 7) != 0) {
            b0_2 splashVisibleData = toggleViewModel != null ? toggleViewModel.getSplashVisible() : null;
            // Observes splashVisible as local field 0 so later changes set bit 1.
            M(0, splashVisibleData);
            // A null state or a null value counts as false, so the avatar fades out.
            splashVisible = n_2.H(splashVisibleData != null ? (Boolean) splashVisibleData.e() : null);
        }
        if ((dirtyFlags & 7) != 0) {
            ViewExtensionsKt.fadeIn(this.avatarView, splashVisible);
        }
    }

    public ProfileImageBindingImpl(u5.e_2 bindingComponent, View view, Object[] bindings) {
        // One local field, the observed splashVisible live data.
        super(bindingComponent, view, 1, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        K(view);
        x();
    }

    @Override
    public boolean u() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
