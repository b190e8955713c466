/*
 * Supplies the tenant selection view model's fully qualified class name as a fixed string.
 */
package app.setup;

public abstract class TenantSelectionViewModelName {
    public static String getViewModelClassName() {
        return "com.talsarex.main.setup.ui.TenantSelectionViewModel";
    }
}
