/*
 * Supplies the fully qualified ProductSearchViewModel class name as a constant string.
 */
package app.scanner.di;

public abstract class ProductSearchViewModelNames
{
    public ProductSearchViewModelNames()
    {
    }

    public static String getName()
    {
        return "com.talsarex.scanner.ui.ProductSearchViewModel";
    }
}
