/*
 * Binds one LookItem to a single ImageView. Setting the item, or a whole-object change on it, sets
 * dirty bit 0x1; full invalidation sets 0x2. Each change requests a rebind, and executeBindings
 * later reads the item's image URL and placeholder and hands them to ImageLoader. The click
 * listener is attached only under 0x2, while the image reloads under either bit. Clicks on the
 * image come back through onItemClick and call the item's click method.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.listeners.ClickForwarder;
import app.ui.widget.ImageLoader;
import ui.looks.LookItem;
import app.resources4.BR;

public class LookItemBindingImpl extends LookItemBinding implements ClickForwarder.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ImageView image;

  public final View.OnClickListener onClickListener;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding pass runs.
   */
  public long dirtyFlags = -1L;

  public LookItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Only one view is mapped, and index 0 is read as the image.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }

  public LookItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1
        );
    this.image = (ImageView) bindings[0];
    this.image.setTag(null);
    setRootTag(view);
    // Id 1 is the only source id, and onItemClick does not inspect it.
    this.onClickListener = new ClickForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((LookItem) object, fieldId);
    }
    return false;
  }

  @Override
  public void setItem(LookItem item) {
    // Registers the item as observed field 0 so its change notifications arrive in onFieldChange.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives during the pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final LookItem item = this.item;

    java.lang.String itemLookImageGetValue = null;
    int itemPlaceholder = 0;

    if ((dirtyFlags & 0x3L) != 0) {




                // With a null item the URL stays null and the placeholder stays 0, and both values
                // are still passed to the loader below.
                if (item != null) {
                    itemLookImageGetValue = item.getImageUrl();
                    itemPlaceholder = item.getPlaceholderRes();
                }
    }
    if ((dirtyFlags & 0x2L) != 0) {

        this.image.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: on a fresh binding, setItem before the first pass leaves flags at 0x3, so the
        // listener is set and the image loaded. A later setItem gives 0x1, which skips the
        // listener (0x2 clear) but still reloads the image (0x3 matches).
        ImageLoader.loadImage(this.image, itemLookImageGetValue, 38, itemPlaceholder);
    }
  }
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    LookItem item = this.item;
    boolean itemJavaLangObjectNull = false;
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
            item.click();
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes the 0x3 mask,
      // so the image is rebound anyway.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  public final boolean onItemChanged(LookItem item, int fieldId) {
    // Only a whole-object notification (BR._all) marks the item dirty. Single-property
    // notifications return false and cause no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only the viewModel variable id; any other id returns false, which tells the
        // caller it was not handled.
        if (app.resources4.BR.viewModel == variableId) {
            setItem((ui.looks.LookItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
