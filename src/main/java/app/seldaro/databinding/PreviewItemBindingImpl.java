/*
 * Shows one ProductItem as a card with an image and a name, inside a LinearLayout root. setItem
 * and whole-object notifications set bit 0x1, and full invalidation sets 0x2. executeBindings
 * reads the image URL and name whenever either bit is set and passes them to the image loader and
 * text setter. The card's click listener is attached only under 0x2, and a click on the card
 * reaches the item's performClick through onItemClick.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.view.ViewExtensions;
import app.listeners.ClickForwarder;
import app.productpreview.ProductItem;
import app.resources4.BR;

public class PreviewItemBindingImpl extends PreviewItemBinding implements ClickForwarder.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayout container;

  public final CardView card;

  public final ImageView image;

  public final TextView title;

  public final View.OnClickListener onClickListener;

  public long dirtyFlags = -1L;

  public PreviewItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Four views are mapped: 0 root container, 1 card, 2 image and 3 title.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  public PreviewItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.card = (CardView) bindings[1];
    this.card.setTag(null);
    this.image = (ImageView) bindings[2];
    this.image.setTag(null);
    this.title = (TextView) bindings[3];
    this.title.setTag(null);
    setRootTag(view);
    // Single source id, which onItemClick does not inspect.
    this.onClickListener = new ClickForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((ProductItem) object, fieldId);
    }
    return false;
  }

  @Override
  public void setItem(ProductItem item) {
    // Observes the item as field 0 so its notifications reach onItemChanged.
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
    long dirtyFlags = 0;
    // Flags are read and cleared together under the lock, so a change posted during the pass
    // leaves a new bit and requests another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ProductItem item = this.item;

    java.lang.String itemProductImageUrlGetValue = null;
    java.lang.String itemProductNameGetValue = null;

    if ((dirtyFlags & 0x3L) != 0) {




                // With a null item, both strings stay null and are still written, which clears the
                // title and passes a null URL to loadProductImage.
                if (item != null) {
                    itemProductImageUrlGetValue = item.getImageUrl();
                    itemProductNameGetValue = item.getName();
                }
    }
    // The listener is attached only on full invalidation; a plain item swap (0x1) skips it because
    // the forwarder is the same object throughout.
    if ((dirtyFlags & 0x2L) != 0) {

        this.card.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: setItem after the first pass gives flags 0x1, which fails the 0x2 test but
        // passes 0x3, so the image and title refresh without touching the listener.
        ViewExtensions.loadProductImage(this.image, itemProductImageUrlGetValue);
        TextViewBindingAdapter.setText(this.title, itemProductNameGetValue);
    }
  }
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Reads the item at click time, so a click after setItem(null) does nothing.
    ProductItem item = this.item;
    boolean itemJavaLangObjectNull = false;
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
            item.performClick();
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
      // Overwrites pending bits with 0x2. Because 0x2 lies within the 0x3 mask, the image and
      // title still rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  public final boolean onItemChanged(ProductItem item, int fieldId) {
    // Only BR._all marks the item dirty; single-property notifications return false and cause no
    // rebind.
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
        // Handles only the viewModel id; other ids return false.
        if (app.resources4.BR.viewModel == variableId) {
            setItem((app.productpreview.ProductItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
