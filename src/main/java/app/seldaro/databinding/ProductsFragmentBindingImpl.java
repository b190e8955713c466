/*
 * Binds ProductsVM to the products fragment. The progress bar's visibility follows
 * progressVisible, the included basket binding receives the same model, and clicks on the frame
 * layout call the model's pull handler. Dirty bits are 0x1 for a new model or whole-object change,
 * 0x2 for a whole-object change reported by the included binding, 0x4 for progressVisible and 0x8
 * for full invalidation. Invalidation, pending checks, the lifecycle owner and each
 * executeBindings pass are all forwarded to the included binding.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.talsarex.seldaro.ui.bm_products.ProductsVM;
import com.google.android.material.tabs.TabLayout;

import app.ui.view.ViewExtensions;
import app.listeners.ClickForwarder;
import app.resources4.BR;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public class ProductsFragmentBindingImpl extends ProductsFragmentBinding implements ClickForwarder.ClickCallback {
  /**
   * Nine binding slots: 0 root, 1 frame layout, 2 progress bar, 3 the included basket binding, and
   * 4 to 8 for views located by id.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  public static final SparseIntArray sViewsWithIds;

  static {
    // action_view_basket is included inside the view at index 1 and bound at index 3
    sIncludes.setIncludes(1, new String[]{"action_view_basket"}, new int[]{3}, new int[]{LayoutIds.action_view_basket});
    // Slots 4 to 8 are found by view id, and the constructor clears tags only on slots 0, 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.linearLayout, 4);
    sViewsWithIds.put(ViewIds.buttonPully, 5);
    sViewsWithIds.put(ViewIds.productListTitle, 6);
    sViewsWithIds.put(ViewIds.productListTabs, 7);
    sViewsWithIds.put(ViewIds.productListViewPager, 8);
  }

  // views
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public final View.OnClickListener onPullyClickListener;

  public long dirtyFlags = -1L;

  public ProductsFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  public ProductsFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Two observed fields, dispatched in onFieldChange: 0 for the model and 1 for the included
    // binding.
    super(bindingComponent, view, 2
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (AbstractProductsBinding) bindings[3]
        , (TabLayout) bindings[7]
        , (TextView) bindings[6]
        , (ViewPager) bindings[8]
        , (ProgressBar) bindings[2]
        );
    this.frameLayout.setTag(null);
    // rootLayout root assignment.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    // binding child include member assignment.
    setContainedBinding(actionViewBasket);
    this.progressBar.setTag(null);
    setRootTag(view);
    // Id 1 is the only source id, and onItemClick does not switch on it.
    this.onPullyClickListener = new ClickForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVmChanged((ProductsVM) object, fieldId);
      case 1 :
        return onActionViewBasketChanged((AbstractProductsBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner on to the included binding so both observe with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    actionViewBasket.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(ProductsVM viewModel) {
    // Registers the model as field 0 so progressVisible and whole-object notifications reach
    // onVmChanged.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ProductsVM vm = viewModel;

    boolean vmIsCurrentProductsGetValue0 = false;

    // 0xd = 0x8 | 0x4 | 0x1, so a change from the included binding (0x2) does not reread
    // progressVisible. With a null model, the progress bar is treated as hidden.
    if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    vmIsCurrentProductsGetValue0 = vm.getProgressVisible();
                }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The listener is set only on full invalidation, which the constructor triggers.
        this.frameLayout.setOnClickListener(onPullyClickListener);
    }
    // 0x9 = 0x8 | 0x1, so the include receives the model only when the model was replaced or
    // everything was invalidated, not on a progressVisible change.
    if ((dirtyFlags & 0x9L) != 0) {

        this.actionViewBasket.setVm(vm);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        ViewExtensions.setVisibleOrGoneImmediate(this.progressBar, vmIsCurrentProductsGetValue0);
    }
    // Runs every pass so the included binding flushes its own pending work, including the model
    // just given by setVm, within the same pass.
    ViewDataBinding.executeBindingsOn(actionViewBasket);
  }
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    boolean vmJavaLangObjectNull = false;
    ProductsVM vm = viewModel;


    // The model is read at click time; if it is null the click is ignored.
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {



            vm.onPullyClicked();
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with 0x8, which passes all three masks, so every view rebinds.
      dirtyFlags = 0x8L;
    }
    // Invalidates the include as well so its views rebind in the next pass.
    actionViewBasket.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a caller checking this binding sees
    // both.
    if (actionViewBasket.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  /**
   * Example: a progressVisible notification sets 0x4, and the next pass matches only the 0xd mask,
   * so the progress bar updates while setVm and the listener are skipped. Unknown ids return
   * false.
   */
  private boolean onVmChanged(ProductsVM vm, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.progressVisible) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * A whole-object change in the include sets 0x2, which keeps hasPendingBindings true until the
   * next executeBindings clears the flags.
   */
  public final boolean onActionViewBasketChanged(AbstractProductsBinding ActionViewBasket, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is handled; other ids return false.
        if (app.resources4.BR.viewModel == variableId) {
            setViewModel((com.talsarex.seldaro.ui.bm_products.ProductsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
