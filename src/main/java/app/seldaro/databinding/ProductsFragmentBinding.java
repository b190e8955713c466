/*
 * Abstract binding for the products fragment layout. It holds the ProductsVM, a frame that carries
 * an included basket binding, a pull handle image, a tab layout, a title, a view pager and a
 * progress bar. The constructor stores the views the subclass has already looked up. inflate
 * supplies the default binding component, and bind performs the actual inflation through
 * inflateInternal, attaching the result to root only when asked.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsarex.seldaro.ui.bm_products.ProductsVM;
import com.google.android.material.tabs.TabLayout;

import app.resources4.LayoutIds;

public abstract class ProductsFragmentBinding extends ViewDataBinding {
  public ProductsVM viewModel;
  public final FrameLayout frameLayout;
  public final ImageView buttonPully;
  public final LinearLayout linearLayout;
  /**
   * A nested binding for an included layout rather than a plain view; the subclass forwards its
   * lifecycle owner, invalidation and pending state to it.
   */
  public final AbstractProductsBinding actionViewBasket;
  public final TabLayout productListTabs;
  public final TextView productListTitle;
  public final ViewPager productListViewPager;
  public final ProgressBar progressBar;

  /**
   * localFieldCount is the number of observable fields the subclass tracks; the subclass passes 2.
   */
  public ProductsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameLayout, ImageView buttonPully, LinearLayout linearLayout,
      AbstractProductsBinding actionViewBasket, TabLayout productListTabs, TextView productListTitle,
      ViewPager productListViewPager, ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.buttonPully = buttonPully;
    this.linearLayout = linearLayout;
    this.actionViewBasket = actionViewBasket;
    this.productListTabs = productListTabs;
    this.productListTitle = productListTitle;
    this.productListViewPager = productListViewPager;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(ProductsVM viewModel);

  /**
   * Returns a binding whose root is inflated from the fragment products layout; attachToRoot
   * decides whether it is added to root immediately.
   */
  public static ProductsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return bind(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The default bindingComponent is passed when called through inflate.
   */
  public static ProductsFragmentBinding bind(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Despite its name, this creates new views from LayoutIds.fragment_products; the cast assumes
    // that layout yields a ProductsFragmentBinding.
    return (ProductsFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_products, root, attachToRoot,
        bindingComponent);
  }
}
