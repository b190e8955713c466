/*
 * Asks NetworkModule for the cache directory of the given Context and returns it after
 * ValueResolver.checkNotNull.
 */
package app.di.accessors;

import android.content.Context;

import checks.ValueResolver;

import inject.MessageCenter;

public abstract class DirectoryAccessor implements MessageCenter {
    public static String getDirectory(Context context) {
        return (String) ValueResolver.checkNotNull(NetworkModule.INSTANCE.provideCacheDirectory(context));
    }
}
