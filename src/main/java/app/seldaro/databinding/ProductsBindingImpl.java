/*
 * Concrete binding for the products screen that shows the basket count from the view model's
 * cart-count LiveData and hides the count view while that count is zero or less. Two objects are
 * observed: local id 0 is the LiveData and local id 1 is the ProductsVM, and their changes set
 * dirty bits 1 and 2. invalidateAll sets bit 4, and executeBindings refreshes the count view
 * whenever any of the three bits is set. The basket icon is only located through sViewsWithIds and
 * has no bound values here.
 */
package app.seldaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources4.BR;
import app.resources4.ViewIds;

import com.talsarex.seldaro.ui.bm_products.ProductsVM;

public class ProductsBindingImpl extends AbstractProductsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // The basket icon has no binding expression, so it is found by view id and placed in slot
        // 2.
        sViewsWithIds.put(ViewIds.basket_icon, 2);
    }

    public ProductsBindingImpl(DataBindingComponent component, View view) {
        // Three slots are mapped: 0 for the root layout, 1 for the count text and 2 for the basket
        // icon.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public ProductsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the count of observed objects, matching the local ids 0 and 1 in onFieldChange.
        super(component, view, 2,
                (TextView) bindings[1],
                (ImageView) bindings[2]);
        this.basketCountView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeBasketCount((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeVm((ProductsVM) object, fieldId);
    }

    @Override
    public void setVm(ProductsVM productsVM) {
        // Watching the view model under id 1 lets a whole-object change mark it dirty through
        // onChangeVm.
        updateRegistration(1, productsVM);
        this.vm = productsVM;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public final boolean onChangeVm(ProductsVM productsVM, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Only a whole-object change of the LiveData counts; it sets bit 1 so the next pass re-reads
     * the value.
     */
    public final boolean onChangeBasketCount(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String countText;
        int countVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductsVM productsVM = this.vm;
        long countDirtyFlags = dirtyFlags & 7;
        if (countDirtyFlags != 0) {
            // The LiveData is fetched from the current vm on every pass, so replacing the vm also
            // moves the count observation to the new object.
            LiveData basketCount = productsVM != null
                    ? productsVM.getCartCount()
                    : null;
            // Re-registering under id 0 switches observation to this LiveData, or drops it when
            // null, so later count changes arrive through onChangeBasketCount.
            updateLiveDataRegistration(0, basketCount);
            boolean basketNotEmpty = false;
            // A missing vm, LiveData or value unboxes to 0; e.g. a value of 3 gives the text "3"
            // with visibility 0 (VISIBLE), while 0 gives "0" with visibility 8 (GONE).
            int count = ViewDataBinding.safeUnbox(basketCount != null ? (Integer) basketCount.getValue() : null);
            if (count > 0) {
                basketNotEmpty = true;
            }
            countText = String.valueOf(count);
            if (countDirtyFlags != 0) {
                dirtyFlags |= basketNotEmpty
                        ? 16
                        : 8;
            }
            // The count badge is hidden while the basket is empty.
            countVisibility = basketNotEmpty
                    ? 0
                    : 8;
        } else {
            // These defaults are never applied, because the same mask guards the view updates
            // below.
            countText = null;
            countVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.basketCountView, countText);
            this.basketCountView.setVisibility(countVisibility);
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
            setVm((com.talsarex.seldaro.ui.bm_products.ProductsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
