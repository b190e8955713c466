/*
 * Abstract base for the item_look layout binding. It holds the bound LookItem and leaves setItem
 * to subclasses; bind attaches a binding to a view that already exists.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import ui.looks.LookItem;
import app.resources4.LayoutIds;

public abstract class LookItemBinding extends ViewDataBinding {
  public LookItem item;
  public LookItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setItem(LookItem item);

  /**
   * Binds the view that is passed in rather than inflating a new one, and passes a null binding
   * component.
   */
  public static LookItemBinding inflate(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static LookItemBinding bind(View view, Object bindingComponent) {
    return (LookItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_look);
  }
}
