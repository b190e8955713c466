package app.plugins;

import app.core.AppCenterSetup;

/**
 * Exposes the app's setup repository to plugin code.
 */
public interface RepositoryProvider {

    AppCenterSetup getRepository();
}
