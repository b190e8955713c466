/*
 * Binds a layout whose root ConstraintLayout wraps the toolbar-container views of
 * ToolbarContainerBinding; the layout has no variables and no observed data. The static id table
 * maps three view ids to slots 1–3 of the array that mapBindings fills, and slot 0 is the root.
 * The second constructor casts those slots into the superclass fields. mDirtyFlags is the only
 * state: invalidateAll sets it to 1 and requests a rebind, and executeBindings only clears it, so
 * hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources10.ViewIds;

import androidx.databinding.ViewDataBinding;

public class BeautyCardQrcodeBinding extends ToolbarContainerBinding {
    /**
     * Null because the layout has no included child layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout constraintRoot;
    /**
     * Nonzero while a rebind is pending; every method reads and writes it under this object's
     * lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.activity_beauty_card_qrcode, 1);
        sparseIntArray.put(ViewIds.toolbar, 2);
        sparseIntArray.put(ViewIds.container, 3);
    }

    public BeautyCardQrcodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 4 slots: one for the root plus one per entry in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public BeautyCardQrcodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout) bindings[1], (FrameLayout) bindings[3], (Toolbar) bindings[2]);
        // Starts with all bits set, then invalidateAll narrows it to 1 and schedules the first
        // binding pass.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintRoot = constraintLayout;
        // Clears the layout tag that mapBindings used to find this view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
