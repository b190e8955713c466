/*
 * Concrete binding for the main makeup screen, whose only bound expression shows or removes the
 * RecyclerView according to the view model's isListVisible. The SeldaRoVM is observed as local id
 * 0. A whole-object change sets bit 1, a listVisible change sets bit 2, and invalidateAll sets bit
 * 4. executeBindings reads the flag and applies it whenever any of these bits is set, and falls
 * back to false when no view model is bound.
 */
package app.seldaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources4.BR;
import app.resources4.ViewIds;
import app.ui.view.ViewExtensions;

import com.talsarex.seldaro.ui.SeldaRoVM;
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView;

public class SeldaRoBindingImpl extends AbstractSeldaRoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // These three views carry no binding expressions, so they are located by id into slots 2
        // to 4, while the root and the list occupy slots 0 and 1.
        sViewsWithIds.put(ViewIds.mfeMakeupView, 2);
        sViewsWithIds.put(ViewIds.nav_host_seldaro, 3);
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }

    public SeldaRoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    public SeldaRoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from parameter order: the list is slot 1 and the makeup view is slot
        // 2, so the indices here must follow the mapping, not the parameter list.
        super(component, view, 1,
                (MFEBeforeAfterMakeupView) bindings[2],
                (FragmentContainerView) bindings[3],
                (RecyclerView) bindings[1],
                (Toolbar) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVm((SeldaRoVM) object, fieldId);
    }

    @Override
    public void setVm(SeldaRoVM seldaRoVM) {
        // Re-registering under id 0 moves observation to the new view model, so its listVisible
        // notifications reach onChangeVm.
        updateRegistration(0, seldaRoVM);
        this.vm = seldaRoVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public final boolean onChangeVm(SeldaRoVM seldaRoVM, int fieldId) {
        // A full change and a listVisible change lead to the same refresh, since executeBindings
        // tests all three bits together.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != BR.listVisible) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SeldaRoVM seldaRoVM = this.vm;
        long listDirtyFlags = dirtyFlags & 7;
        boolean listVisible = false;
        // With no view model the list is hidden; e.g. after invalidateAll (flags 4) with a null
        // vm, listVisible stays false and the list is set gone.
        if (!(listDirtyFlags == 0 || seldaRoVM == null)) {
            listVisible = seldaRoVM.isListVisible();
        }
        if (listDirtyFlags != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.recyclerView, listVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (app.resources4.BR.vm == variableId) {
            setVm((com.talsarex.seldaro.ui.SeldaRoVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
