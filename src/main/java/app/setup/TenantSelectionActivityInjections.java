/*
 * Static setters that assign each injected collaborator directly to the matching public field of a
 * TenantSelectionActivity, with no checks, so a null argument is stored as null. Field names and
 * parameter types differ: tenantLoader takes a StartupController and tenantState a
 * SetupStartupDecider.
 */
package app.setup;

import app.launch.IntentLaunchHandler;
import app.resources.TenantRepository;
import launch.StartupController;

import com.talsarex.main.setup.ui.TenantSelectionActivity;

public abstract class TenantSelectionActivityInjections {
    public static void setNavigator(TenantSelectionActivity activity, IntentLaunchHandler navigator) {
        activity.navigator = navigator;
    }

    public static void setTenantLoader(TenantSelectionActivity activity, StartupController tenantLoader) {
        activity.tenantLoader = tenantLoader;
    }

    public static void setTenantRepository(TenantSelectionActivity activity, TenantRepository tenantRepository) {
        activity.tenantRepository = tenantRepository;
    }

    public static void setTenantState(TenantSelectionActivity activity, SetupStartupDecider tenantState) {
        activity.tenantState = tenantState;
    }
}
