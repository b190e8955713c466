/*
 * Concrete binding for the payment layout, with no variables and no observed data. mapBindings
 * fills two slots, the root ConstraintLayout at 0 and the tagged web view at 1, and the second
 * constructor passes the web view to the base. The only state is mDirtyFlags: invalidateAll sets
 * it to 1 and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources10.ViewIds;

import androidx.databinding.ViewDataBinding;

public class PaymentActivityBindingImpl extends PaymentActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.payment_web_view, 1);
    }

    public PaymentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots: the root plus the one id in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is registered for observation, so no change can dirty this binding.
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

    public PaymentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (WebView) bindings[1]);
        // invalidateAll below replaces this with 1 and schedules the first, empty pass.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
