/*
 * Concrete binding for a colour swatch item: it shows the ColorSwatchItem's drawable in one
 * ImageView and forwards clicks on that view to the item's onSwatchClick. Changes are tracked in
 * mDirtyFlags, where bit 1 marks the item and bit 2 the full invalidation that also attaches the
 * click listener. Setters and change callbacks set bits under the lock, and executeBindings takes
 * and clears them before it applies only the affected views.
 */
package app.seldaro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.colors.di.ColorSwatchItem;
import app.listeners.ClickForwarder;
import app.resources4.BR;

public class ColorBindingImpl extends AbstractColorBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback;
    public final ImageView colorView;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;

    public ColorBindingImpl(DataBindingComponent component, View view) {
        // mapBindings collects the layout's single bound view into bindings[0].
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    public ColorBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1);
        this.colorView = (ImageView) bindings[0];
        this.colorView.setTag(null);
        setRootTag(view);
        // ClickForwarder routes clicks back to onItemClick with source id 1.
        this.mCallback = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeColor((ColorSwatchItem) object, fieldId);
    }

    @Override
    public void setColor(ColorSwatchItem colorItem) {
        // Registering the item under local id 0 makes its change notifications reach
        // onFieldChange.
        updateRegistration(0, colorItem);
        this.color = colorItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The notification uses BR.vm, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public final boolean onChangeColor(ColorSwatchItem colorItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty; other field ids return false
        // and leave the flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ColorSwatchItem colorItem = this.color;
        // A click with no item bound does nothing.
        if (colorItem != null) {
            colorItem.onSwatchClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable drawable;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ColorSwatchItem colorItem = this.color;
        // Bit 1 or 2 with a non-null item creates the drawable; a null item yields a null
        // drawable, which clears the image.
        if ((dirtyFlags & 3) == 0 || colorItem == null) {
            drawable = null;
        } else {
            drawable = colorItem.createSwatchDrawable();
        }
        // Only invalidateAll sets bit 2, so the listener is attached on a full refresh and not on
        // each item change.
        if ((dirtyFlags & 2) != 0) {
            this.colorView.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.colorView, drawable);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (app.resources4.BR.vm == variableId) {
            setColor((app.colors.di.ColorSwatchItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
