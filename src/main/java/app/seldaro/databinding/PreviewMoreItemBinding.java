package app.seldaro.databinding;

import android.view.View;

import app.productpreview.MoreProductsItem;
import app.resources4.LayoutIds;

/**
 * Binding for the trailing "more products" card in a preview list.
 */
public abstract class PreviewMoreItemBinding extends u5.n_2 {
  public MoreProductsItem item;
  public PreviewMoreItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(MoreProductsItem item);

  /**
   * Binds an existing view against the item_preview_more layout rather than inflating one.
   */
  public static PreviewMoreItemBinding inflate(View view) {
    u5.f_2.d();
    return bind(view, null);
  }

  public static PreviewMoreItemBinding bind(View view, Object bindingComponent) {
    return (PreviewMoreItemBinding) u5.n_2.j(bindingComponent, view, LayoutIds.item_preview_more);
  }
}
