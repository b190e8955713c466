/*
 * Returns the HttpCache that NetworkModule builds for a Context, passed through
 * ValueResolver.checkNotNull and cast back to HttpCache.
 */
package app.di.accessors;

import android.content.Context;

import checks.ValueResolver;

import http.HttpCache;

import inject.MessageCenter;

public abstract class ServiceAccessor implements MessageCenter {
    public static HttpCache getService(Context context) {
        return (HttpCache) ValueResolver.checkNotNull(NetworkModule.INSTANCE.provideHttpCache(context));
    }
}
