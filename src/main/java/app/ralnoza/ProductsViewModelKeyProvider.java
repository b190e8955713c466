/*
 * Returns the ProductsVM class name after passing it through k20.b_2.c and casting it to String.
 */
package app.ralnoza;

public abstract class ProductsViewModelKeyProvider implements m20.a_2 {
    public static String provideClassName() {
        return (String) k20.b_2.c(ProductsViewModelClassName.getClassName());
    }
}
