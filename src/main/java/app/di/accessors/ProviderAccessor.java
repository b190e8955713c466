/*
 * Returns the LoggingInterceptor that NetworkModule provides, routed through
 * ValueResolver.checkNotNull and cast back to LoggingInterceptor.
 */
package app.di.accessors;

import checks.ValueResolver;

import inject.MessageCenter;

import logging.LoggingInterceptor;

public abstract class ProviderAccessor implements MessageCenter {
    public static LoggingInterceptor getProvider() {
        return (LoggingInterceptor) ValueResolver.checkNotNull(NetworkModule.INSTANCE.provideLoggingInterceptor());
    }
}
