/*
 * Abstract binding for the item_preview_more layout, holding one MoreProductsItem. bind attaches a
 * binding to an existing view and casts the result.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import app.productpreview.MoreProductsItem;
import app.resources4.LayoutIds;

public abstract class PreviewMoreItemBinding extends ViewDataBinding {
  public MoreProductsItem item;
  public PreviewMoreItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(MoreProductsItem item);

  public static PreviewMoreItemBinding inflate(View view) {
    // Binds the existing view using the default binding component rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PreviewMoreItemBinding bind(View view, Object bindingComponent) {
    return (PreviewMoreItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_preview_more);
  }
}
