package app.plugins;

import identity.ServiceStringResolver;

/**
 * Gives plugins access to the tracker resolver.
 */
public interface TrackerProvider {

    ServiceStringResolver getTracker();
}
