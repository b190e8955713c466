/*
 * Callback through which the generated component fills a ProductsFragment's fields.
 */
package app.ralnoza;

import com.talsarex.seldaro.ui.bm_products.ProductsFragment;

public interface ProductsFragmentInjector {
    void injectProductsFragment(ProductsFragment productsFragment);
}
