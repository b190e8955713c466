package app.plugins;

import app.resources2.PushPermissionResolver;

/**
 * Gives plugins access to the scanner dependency.
 */
public interface ScannerProvider {

    PushPermissionResolver getScanner();
}
