package app.plugins;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.resources2.PushPermissionResolver;

/**
 * Gives plugins access to the push permission resolver.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ScannerProvider {

    PushPermissionResolver getPushPermissionResolver();
}
