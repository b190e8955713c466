/*
 * Resolves the product search view model name through ValueResolver.
 */
package app.scanner.di;

public abstract class ViewModelNameLookup implements messaging.MessageCenter
{
    public ViewModelNameLookup()
    {
    }

    public static String resolveViewModelName()
    {
        // The cast throws ClassCastException if the resolver returns something other than a
        // String.
        return (String)resolver.ValueResolver.resolve(ProductSearchViewModelNames.getName());
    }
}
