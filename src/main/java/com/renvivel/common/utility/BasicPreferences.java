/*
 * Supplies the SharedPreferences that DelegatingSharedPreferences forwards to, fixed at
 * construction; the name constructor opens the application's private preferences file of that
 * name.
 */
package com.renvivel.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Objects;

/**
 * DelegatingSharedPreferences over given preferences, or over the app's private preferences of a
 * name.
 */
public class BasicPreferences extends DelegatingSharedPreferences {
    private final SharedPreferences sharedPreferences;

    public BasicPreferences(String name) {
        // Needs PfCommons to hold the application context already; the platform returns the same
        // instance for the same name.
        this(PfCommons.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public BasicPreferences(SharedPreferences sharedPreferences) {
        // Rejects null here, so a missing delegate is caught at construction rather than on the
        // first read or write.
        this.sharedPreferences = Objects.requireNonNull(sharedPreferences, "sharedPreferences can't be null");
    }

    @Override
    public SharedPreferences sharedPreferences() {
        return sharedPreferences;
    }
}
