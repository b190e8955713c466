/*
 * Abstract binding for the item_preview layout, holding one ProductItem. bind casts the binding
 * attached to an existing view, and inflate is a shortcut that binds with a null component.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import app.productpreview.ProductItem;
import app.resources4.LayoutIds;

public abstract class PreviewItemBinding extends ViewDataBinding {
  public ProductItem item;
  public PreviewItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(ProductItem item);

  public static PreviewItemBinding inflate(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast relies on the view having been laid out from item_preview.
   */
  public static PreviewItemBinding bind(View view, Object bindingComponent) {
    return (PreviewItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_preview);
  }
}
