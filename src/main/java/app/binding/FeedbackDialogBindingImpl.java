package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources10.ViewIds;

import u5.n_2;

public class FeedbackDialogBindingImpl extends FeedbackDialogBinding {
    public static final n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // title maps to slot 1 and message to slot 2; the Impl constructor reads them in reverse
        // order.
        sparseIntArray.put(ViewIds.title, 1);
        sparseIntArray.put(ViewIds.message, 2);
    }

    public FeedbackDialogBindingImpl(u5.e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.A(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean B(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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

    @Override
    public void x() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        F();
    }

    public FeedbackDialogBindingImpl(u5.e_2 bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes titleView and slot 1 becomes messageView.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        // Starting at -1 keeps u() true until x() sets the single refresh bit.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        K(view);
        x();
    }
}
