/*
 * Concrete binding for a makeup category row: it shows the item's title, hover state and selection
 * icon, and forwards row clicks to the item's onItemClick. Each observed property has its own
 * dirty bit: 1 for the whole item, 2 for hovered, 4 for name, 8 for iconVisible and 16 for a full
 * invalidation. executeBindings masks these so that only views tied to changed properties are
 * touched. Bit 16 is part of every mask, so invalidateAll refreshes every view and attaches the
 * click listener.
 */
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

public class MakeupCategoryBindingImpl extends AbstractMakeupCategoryBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 16.
     */
    public long mDirtyFlags = -1;
    public final View.OnClickListener mCallback;

    public MakeupCategoryBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills three slots, which the next constructor reads as root layout at 0,
        // name text at 1 and selection icon at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public MakeupCategoryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single local id 0 used by
        // onFieldChange.
        super(component, view, 1,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[0]);
        this.nameView.setTag(null);
        this.selectedIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // ClickForwarder routes clicks on the root layout back to onItemClick with source id 1.
        this.mCallback = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((MakeUpCategoryItem) object, fieldId);
    }

    @Override
    public void setItem(MakeUpCategoryItem makeupCategoryItem) {
        // Registering the item under local id 0 sends its property notifications to onChangeItem.
        updateRegistration(0, makeupCategoryItem);
        this.item = makeupCategoryItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The notification uses BR.vm, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public final boolean onChangeItem(MakeUpCategoryItem makeupCategoryItem, int fieldId) {
        // Each property id sets its own bit; e.g. a change to BR.name sets 4, which matches only
        // mask 21 (16+4+1), so only the title is re-read and reapplied.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.hovered) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.iconVisible) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        MakeUpCategoryItem makeupCategoryItem = this.item;
        // A click with no item bound does nothing.
        if (makeupCategoryItem != null) {
            makeupCategoryItem.onItemClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean selected;
        boolean highlighted;
        String title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MakeUpCategoryItem makeupCategoryItem = this.item;
        // Mask 31 covers all five bits, so the item getters run only when something is dirty.
        long itemDirtyFlags = dirtyFlags & 31;
        boolean itemHighlighted = false;
        String itemTitle = null;
        if (itemDirtyFlags != 0) {
            // Hover is read for bits 1, 2 or 16; with a null item it stays false.
            if ((dirtyFlags & 19) != 0 && makeupCategoryItem != null) {
                itemHighlighted = makeupCategoryItem.isHighlighted();
            }
            // The title is read for bits 1, 4 or 16; with a null item it stays null, which clears
            // the text.
            if ((dirtyFlags & 21) != 0 && makeupCategoryItem != null) {
                itemTitle = makeupCategoryItem.getTitle();
            }
            // The selection flag is read for bits 1, 8 or 16; both branches carry over the
            // highlight and title computed above, and only this one reads selected.
            if ((dirtyFlags & 25) != 0 && makeupCategoryItem != null) {
                highlighted = itemHighlighted;
                title = itemTitle;
                selected = makeupCategoryItem.isSelected();
            } else {
                selected = false;
                highlighted = itemHighlighted;
                title = itemTitle;
            }
        } else {
            title = null;
            selected = false;
            highlighted = false;
        }
        if ((dirtyFlags & 19) != 0) {
            HoverExtensionsKt.setHovered(this.nameView, highlighted);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.nameView,
                    title);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewExtensions.setVisibleOrInvisibleImmediate(this.selectedIcon, selected);
        }
        // Only the invalidateAll bit attaches the click listener.
        if ((dirtyFlags & 16) != 0) {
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
