/*
 * Returns ProductListViewModel's fully qualified class name as a constant.
 */
package app.ralnoza;

public abstract class ProductListViewModelClassName {
    public static String getClassName() {
        return "com.talsarex.seldaro.ui.bm_products.ProductListViewModel";
    }
}
