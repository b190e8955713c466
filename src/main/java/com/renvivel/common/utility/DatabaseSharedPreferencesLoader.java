/*
 * Guava cache loader that creates a DatabaseSharedPreferences for each preference name on its
 * first lookup; load delegates to createDatabasePreferences.
 */
package com.renvivel.common.utility;

import com.google.common.cache.CacheLoader;

final class DatabaseSharedPreferencesLoader extends CacheLoader<String, DatabaseSharedPreferences> {

    @Override
    public DatabaseSharedPreferences load(String prefName) {

        return createDatabasePreferences(prefName);
    }

    public DatabaseSharedPreferences createDatabasePreferences(String prefName) {

        return new DatabaseSharedPreferences(prefName);
    }
}
