/*
 * Static setters, one per field, that write an injected dependency directly into a
 * ProductsFragment field. Each stores its argument unchanged, null included, so those fields must
 * be visible from this package.
 */
package app.ralnoza;

import com.talsarex.seldaro.ui.bm_products.ProductsFragment;

import app.plugin.PluginProvider;
import app.render.RenderItemsContract;
import app.tracking3.AdjustEventTracker;
import app.tracking3.ProductListNameBuilder;
import app.util.ConsumeOnceHolder;

public abstract class ProductsFragmentSetters {
    /**
     * Names differ between parameter and field: an AdjustEventTracker is stored as
     * productListRepository.
     */
    public static void provideProductListRepository(ProductsFragment fragment, AdjustEventTracker productRepository){
        fragment.productListRepository = productRepository;
    }

    public static void provideNavigator(ProductsFragment fragment, PluginProvider navigator){
        fragment.navigator = navigator;
    }

    /**
     * A ProductListNameBuilder is stored in the field named sortOption.
     */
    public static void provideSortOption(ProductsFragment fragment, ProductListNameBuilder sortOptionRepository){
        fragment.sortOption = sortOptionRepository;
    }

    public static void provideProductsCallback(ProductsFragment fragment, RenderItemsContract productsCallback){
        fragment.productsCallback = productsCallback;
    }

    public static void provideWebMessageConsumer(ProductsFragment fragment, ConsumeOnceHolder webMessageConsumer){
        fragment.webMessageConsumer = webMessageConsumer;
    }
}
