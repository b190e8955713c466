package app.plugins;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.core.AppRestarter;

/**
 * Gives plugins access to the app restarter.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface PreferencesProvider {

    AppRestarter getAppRestarter();
}
