/*
 * Hands an EnvironmentResolver to NetworkModule.provideFlow and returns the resulting flow.Flow
 * after ValueResolver.checkNotNull and a cast.
 */
package app.di.accessors;

import app.environment.EnvironmentResolver;

import checks.ValueResolver;

import inject.MessageCenter;

public abstract class RepositoryAccessor implements MessageCenter {

    public static flow.Flow getRepository(EnvironmentResolver environmentManager) {
        return (flow.Flow) ValueResolver.checkNotNull(NetworkModule.INSTANCE.provideFlow(environmentManager));
    }
}
