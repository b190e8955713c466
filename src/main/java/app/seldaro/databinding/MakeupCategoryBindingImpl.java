package app.seldaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.colors.di.MakeUpCategoryItem;
import app.ui.widget.HoverExtensionsKt;
import app.listeners.ClickForwarder;
import app.resources4.BR;
import app.ui.view.ViewExtensions;

/**
 * Row binding that sends root clicks to the current item through a click callback.
 */
public class MakeupCategoryBindingImpl extends AbstractMakeupCategoryBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;
    public final View.OnClickListener mCallback;

    public MakeupCategoryBindingImpl(DataBindingComponent component, View view) {
        // Three slots: root at 0, name at 1, icon at 2, all found by tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public MakeupCategoryBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 1,
                (TextView) objArr[1],
                (ImageView) objArr[2],
                (ConstraintLayout) objArr[0]);
        this.nameView.setTag((Object) null);
        this.selectedIcon.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // The listener is created once; it reads this.item when clicked, so a later setItem does
        // not need a new listener.
        this.mCallback = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeItem((MakeUpCategoryItem) obj, i2);
    }

    @Override
    public void setItem(MakeUpCategoryItem makeupCategoryItem) {
        updateRegistration(0, makeupCategoryItem);
        this.item = makeupCategoryItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies BR.vm, not an item id, even though this setter sets the item.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Dirty bits: 1 for the item or any property, 2 for hovered, 4 for name, 8 for iconVisible.
     */
    public final boolean onChangeItem(MakeUpCategoryItem makeupCategoryItem, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == BR.hovered) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i != BR.iconVisible) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        MakeUpCategoryItem makeupCategoryItem = this.item;
        // Clicks that arrive before an item is bound are ignored.
        if (makeupCategoryItem != null) {
            makeupCategoryItem.onItemClick();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MakeUpCategoryItem makeupCategoryItem = this.item;
        // Mask 31 covers bits 1, 2, 4, 8 and 16. Each view update below checks its own bit plus
        // bits 1 and 16.
        long j2 = j & 31;
        boolean z3 = false;
        String str2 = null;
        if (j2 != 0) {
            // 19 = 16|2|1: hover state is read on a full bind, an item change or a hover change.
            if ((j & 19) != 0 && makeupCategoryItem != null) {
                z3 = makeupCategoryItem.isHighlighted();
            }
            // 21 = 16|4|1: the name depends on a full bind, an item change or a name change.
            if ((j & 21) != 0 && makeupCategoryItem != null) {
                str2 = makeupCategoryItem.getTitle();
            }
            // 25 = 16|8|1: icon visibility depends on a full bind, an item change or an
            // iconVisible change.
            if ((j & 25) != 0 && makeupCategoryItem != null) {
                z2 = z3;
                str = str2;
                z = makeupCategoryItem.isSelected();
            } else {
                z = false;
                z2 = z3;
                str = str2;
            }
        } else {
            str = null;
            z = false;
            z2 = false;
        }
        if ((j & 19) != 0) {
            HoverExtensionsKt.setHovered(this.nameView, z2);
        }
        if ((j & 21) != 0) {
            TextViewBindingAdapter.setText(this.nameView,
                    str);
        }
        if ((j & 25) != 0) {
            // The icon uses invisible, not gone, so the row keeps its layout when the icon is
            // hidden.
            ViewExtensions.setVisibleOrInvisibleImmediate(this.selectedIcon, z);
        }
        // The click listener is attached only on the full bind from invalidateAll.
        if ((j & 16) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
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
            // Bit 16 is the full-bind bit, so every view and the listener are updated.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (app.resources4.BR.vm == variableId) {
            setItem((app.colors.di.MakeUpCategoryItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
