/*
 * Injects dependencies into a TenantSelectionActivity instance.
 */
package app.setup;

import com.talsarex.main.setup.ui.TenantSelectionActivity;

public interface TenantSelectionActivityInjector {
    void inject(TenantSelectionActivity activity);
}
