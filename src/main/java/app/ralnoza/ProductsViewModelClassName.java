/*
 * Returns ProductsVM's fully qualified class name as a constant.
 */
package app.ralnoza;

public abstract class ProductsViewModelClassName {
    public static String getClassName() {
        return "com.talsarex.seldaro.ui.bm_products.ProductsVM";
    }
}
