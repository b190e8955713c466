/*
 * Hands out one preferences object per name through a process-wide Guava LoadingCache, so repeated
 * create calls with the same name share one instance.
 */
package com.renvivel.common.utility;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

/**
 * Preferences of a name, one instance per name (built by DatabaseSharedPreferencesLoader).
 */
public final class DatabaseSharedPreferences extends BasicPreferences {
    private static final LoadingCache<String, DatabaseSharedPreferences> CACHE =
            CacheBuilder.newBuilder().build(new DatabaseSharedPreferencesLoader());

    DatabaseSharedPreferences(String name) {
        super(name);
    }

    public static DatabaseSharedPreferences create(String name) {
        // getUnchecked rethrows a loader failure as an unchecked exception. The cache has no size
        // or expiry limit, so entries are never evicted.
        return CACHE.getUnchecked(name);
    }
}
