/*
 * Guava cache loader that builds a new AsyncSharedPreferences around each base SharedPreferences
 * the first time the cache asks for it; load delegates to createPreferences.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.google.common.cache.CacheLoader;

final class AsyncSharedPreferencesLoader extends CacheLoader<SharedPreferences, AsyncSharedPreferences> {

    @Override
    public AsyncSharedPreferences load(SharedPreferences pref) {

        return createPreferences(pref);
    }

    public AsyncSharedPreferences createPreferences(SharedPreferences pref) {

        return new AsyncSharedPreferences(pref);
    }
}
