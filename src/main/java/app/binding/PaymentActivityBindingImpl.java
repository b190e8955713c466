package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources10.ViewIds;

import u5.n_2;

public class PaymentActivityBindingImpl extends PaymentActivityBinding {
    /**
     * A root plus one WebView at slot 1, so A() is asked for 2 slots.
     */
    public static final n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.payment_web_view, 1);
    }

    public PaymentActivityBindingImpl(u5.e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.A(bindingComponent, view, 2, sIncludes, sViewsWithIds));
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

    public PaymentActivityBindingImpl(u5.e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (WebView) bindings[1]);
        // All bits start set so the object reads as dirty until x() replaces them with bit 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        K(view);
        x();
    }
}
