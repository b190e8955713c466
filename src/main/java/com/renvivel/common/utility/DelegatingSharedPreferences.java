package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.renvivel.common.java7.Objects;
import com.google.common.collect.ForwardingObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Provide utility methods for SharedPreference.
 */
public abstract class DelegatingSharedPreferences extends ForwardingObject implements SharedPreferences {

    private static String requireKey(String key) {

        // Fails fast with a clear message instead of passing a null key on to the backing
        // preferences.
        return Objects.requireNonNull(key, "key can't be null");
    }

    /**
     * Asynchronously remove the specific key value from SharedPreferences.
     *
     * @param key The key value to be removed.
     */
    public final void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * Asynchronously remove the specific multiple key values from SharedPreferences.
     *
     * @param first The first of the key values to be removed.
     * @param rest  The other key values to be removed.
     */
    public final void remove(String first, String... rest) {
        remove(com.google.common.collect.Lists.asList(first, rest));
    }

    /**
     * Asynchronously remove the specific multiple key values from SharedPreferences.
     *
     * @param keys The key values to be removed.
     */
    public final void remove(Iterable<String> keys) {

        // All removals share one editor and are written in one apply; an empty iterable still
        // calls apply.
        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        editor.apply();
    }

    /**
     * Remove a bunch of preferences.
     *
     * @param shouldWait Whether it should be synchronously or asynchronously
     */
    @Deprecated
    public final void remove(Iterable<String> keys, boolean shouldWait) {

        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        if (shouldWait) {
            // commit blocks, and its result is discarded here; only removeCompletely reports
            // success.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Completely remove iterable key-value from shared preference.
     *
     * @return {@code true} if success remove, {@code false} otherwise
     * @throws NullPointerException if {@code keys} is {@code null}
     */
    public final boolean removeCompletely(Iterable<String> keys) {

        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        // Synchronous, unlike remove(Iterable); returns the backing editor's commit result.
        return editor.commit();
    }

    /**
     * Get the backed {@code <SharedPreferences>}.
     */
    public abstract SharedPreferences sharedPreferences();

    /**
     * Remove all preferences and commit synchronously.
     */
    public final boolean clear() {
        return edit().clear().commit();
    }

    /**
     * Sync to file parameters.
     */
    public final boolean commit() {
        // Commits an editor with no changes and returns that editor's commit result.
        return edit().commit();
    }

    /**
     * Checks if contain key.
     */
    @Override
    public final boolean contains(String key) {
        return sharedPreferences().contains(key);
    }

    /**
     * Decrease int value with the specific key name (key) by one.
     *
     * @param defValue The value to decrease if the key doesn't exist.
     */
    public final void decreaseInt(String key, int defValue) {

        // With a missing key and defValue 5, this stores 4. Integer.MIN_VALUE wraps to
        // Integer.MAX_VALUE.
        final int oldValue = getInt(key, defValue);
        putInt(key, oldValue - 1);
    }

    /**
     * Decrease long value with the specific key name (key) by one.
     *
     * @param defValue The value to decrease if the key doesn't exist.
     */
    public final void decreaseLong(String key, long defValue) {

        final long oldValue = getLong(key, defValue);
        // Long.MIN_VALUE wraps to Long.MAX_VALUE.
        putLong(key, oldValue - 1L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object delegate() {
        // The ForwardingObject delegate is the backing preferences, so toString shows that object.
        return sharedPreferences();
    }

    /**
     * Returns an editor of the underlying {@link SharedPreferences}.
     */
    public final Editor edit() {
        // The put helpers below call this once per change and apply each change separately.
        return sharedPreferences().edit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<String, ?> getAll() {
        return sharedPreferences().getAll();
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another primitive type.
     */
    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences().getBoolean(requireKey(key), defValue);
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another primitive type.
     */
    @Override
    public final float getFloat(String key, float defValue) {
        return sharedPreferences().getFloat(requireKey(key), defValue);
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another primitive type.
     */
    @Override
    public final int getInt(String key, int defValue) {
        return sharedPreferences().getInt(requireKey(key), defValue);
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another primitive type.
     */
    @Override
    public final long getLong(String key, long defValue) {
        return sharedPreferences().getLong(requireKey(key), defValue);
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     * <p>
     * This value may be {@code null}.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another type.
     */
    @Override
    public final String getString(String key, String defValue) {
        return sharedPreferences().getString(requireKey(key), defValue);
    }

    /**
     * Get the corresponding value from the specific key name (key).
     * And if the key doesn't exist we would default to return the defValue we presented.
     * <p>
     * This value may be {@code null}; otherwise it is unmodifiable.
     *
     * @throws NullPointerException if key is {@code null}.
     * @throws ClassCastException   if value is stored as another type.
     */
    @Override
    public final Set<String> getStringSet(String key, Set<String> defValue) {

        final Set<String> value = sharedPreferences().getStringSet(requireKey(key), defValue);
        // A null default stays null; any other result is wrapped read-only.
        return value == null
                ? null
                : Collections.unmodifiableSet(value);
    }

    /**
     * Increase int value with the specific key name (key) by one.
     *
     * @param defValue The value to increase if the key doesn't exist.
     */
    public final void increaseInt(String key, int defValue) {

        final int oldValue = getInt(key, defValue);
        // With a missing key and defValue 0, this stores 1. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        putInt(key, oldValue + 1);
    }

    /**
     * Increase long value with the specific key name (key) by one.
     *
     * @param defValue The value to increase if the key doesn't exist.
     */
    public final void increaseLong(String key, long defValue) {

        final long oldValue = getLong(key, defValue);
        putLong(key, oldValue + 1L);
    }

    /**
     * All put helpers write asynchronously through apply and return nothing, so a write failure is
     * not visible here.
     */
    public final void putBoolean(String key, boolean value) {

        requireKey(key);

        // contains is checked because getBoolean(key, false) cannot tell a missing key from a
        // stored false. A missing key with value false still writes, while an equal stored value
        // skips the write.
        if ((!contains(key)) || getBoolean(key, false) != value) {
            edit().putBoolean(key, value).apply();
        }
    }

    public final void putFloat(String key, float value) {

        requireKey(key);

        // Same skip rule as putBoolean. NaN never compares equal, so NaN is always rewritten.
        if ((!contains(key)) || getFloat(key, 0.0f) != value) {
            edit().putFloat(key, value).apply();
        }
    }

    public final void putInt(String key, int value) {

        requireKey(key);

        if ((!contains(key)) || getInt(key, 0) != value) {
            edit().putInt(key, value).apply();
        }
    }

    public final void putLong(String key, long value) {

        requireKey(key);

        if ((!contains(key)) || getLong(key, 0L) != value) {
            edit().putLong(key, value).apply();
        }
    }

    public final void putString(String key, String value) {

        requireKey(key);

        // An existing key with an equal value, or both null, is skipped. A missing key is always
        // written, even with null.
        if (contains(key)) {

            final String oldValue = getString(key, null);

            if (oldValue == null && value == null || oldValue != null && oldValue.equals(value)) {
                return;
            }
        }

        // Passing null removes the key, per SharedPreferences.Editor.putString.
        edit().putString(key, value).apply();
    }

    public final void putStringSet(String key, Set<String> value) {

        requireKey(key);

        if (contains(key)) {

            final Set<String> oldValue = getStringSet(key, null);

            // Set.equals compares contents, so the same strings in another set type or order count
            // as equal and skip the write.
            if (oldValue == null && value == null || oldValue != null && oldValue.equals(value)) {
                return;
            }
        }

        edit().putStringSet(key, value).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
