package app.plugins;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.core.AppCenterSetup;

/**
 * Exposes the App Center setup to plugin code.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface RepositoryProvider {

    AppCenterSetup getAppCenterSetup();
}
