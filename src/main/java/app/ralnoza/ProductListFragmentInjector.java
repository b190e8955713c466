/*
 * Callback through which the generated component fills a ProductListFragment's fields.
 */
package app.ralnoza;

import com.talsarex.seldaro.ui.bm_products.ProductListFragment;

public interface ProductListFragmentInjector {
    void injectProductListFragment(ProductListFragment productListFragment);
}
