/*
 * Shows a MoreProductsItem as a card with two text lines: the item's count label in titleText and
 * its quantity text in subtitleText. Bit 0x1 marks a new item or whole-object change, and 0x2
 * marks full invalidation. The listener is attached under 0x2, and both texts are written under
 * 0x3. Clicking the card calls the item's performClick through onItemClick.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listeners.ClickForwarder;
import app.productpreview.MoreProductsItem;
import app.resources4.BR;

public class PreviewMoreItemBindingImpl extends PreviewMoreItemBinding implements ClickForwarder.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayout container;

  public final CardView card;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View.OnClickListener onClickListener;

  public long dirtyFlags = -1L;

  public PreviewMoreItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Four views are mapped: 0 root container, 1 card, 2 title text and 3 subtitle text.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  public PreviewMoreItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.card = (CardView) bindings[1];
    this.card.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);
    setRootTag(view);
    // Sole source id for the card click.
    this.onClickListener = new ClickForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((MoreProductsItem) object, fieldId);
    }
    return false;
  }

  @Override
  public void setItem(MoreProductsItem item) {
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
    // Swapping the flags to zero under the lock keeps any change that arrives during the pass for
    // the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final MoreProductsItem item = this.item;

    java.lang.String itemTitleGetValue = null;
    java.lang.String itemSubtitleGetValue = null;

    if ((dirtyFlags & 0x3L) != 0) {




                // The title comes from getCountLabel and the subtitle from getQuantityText; a null
                // item leaves both null, which clears the texts.
                if (item != null) {
                    itemTitleGetValue = item.getCountLabel();
                    itemSubtitleGetValue = item.getQuantityText();
                }
    }
    // The card listener needs setting only on full invalidation, because the forwarder never
    // changes.
    if ((dirtyFlags & 0x2L) != 0) {

        this.card.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: a whole-object change on the item sets 0x1, so this block runs (0x3 matches)
        // while the listener block (0x2) is skipped.
        TextViewBindingAdapter.setText(this.titleText, itemTitleGetValue);
        TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGetValue);
    }
  }
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // The item is read at click time, and a null item makes the click a no-op.
    MoreProductsItem item = this.item;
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
      // Replaces any pending bits with 0x2, which still passes the 0x3 mask, so both texts rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  public final boolean onItemChanged(MoreProductsItem item, int fieldId) {
    // Only whole-object changes mark the item dirty; per-property ids return false.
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
        // Only the viewModel id is accepted; other ids report false.
        if (app.resources4.BR.viewModel == variableId) {
            setItem((app.productpreview.MoreProductsItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
