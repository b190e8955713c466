package app.plugins;

import app.core.AppRestarter;

/**
 * Gives plugins access to the preferences dependency.
 */
public interface PreferencesProvider {

    AppRestarter getPreferences();
}
