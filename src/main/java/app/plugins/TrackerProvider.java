package app.plugins;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import identity.ServiceStringResolver;

/**
 * Gives plugins access to the service string resolver.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface TrackerProvider {

    ServiceStringResolver getServiceStringResolver();
}
