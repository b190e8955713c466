package app.seldaro.databinding;

import android.view.View;

import app.productpreview.ProductItem;
import app.resources4.LayoutIds;

/**
 * Binding for one product preview item in a list.
 */
public abstract class PreviewItemBinding extends u5.n_2 {
  public ProductItem item;
  public PreviewItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(ProductItem item);

  /**
   * Binds an existing view against the item_preview layout; nothing is inflated.
   */
  public static PreviewItemBinding inflate(View view) {
    u5.f_2.d();
    return bind(view, null);
  }

  public static PreviewItemBinding bind(View view, Object bindingComponent) {
    return (PreviewItemBinding) u5.n_2.j(bindingComponent, view, LayoutIds.item_preview);
  }
}
