package com.renvivel.common.utility;

import android.content.SharedPreferences;

/**
 * Provide abstraction of key-value data.
 */
public interface ExtendedPreferences extends SharedPreferences {

    /**
     * Adds nothing to Editor; AsyncSharedPreferences.newEditor returns this type.
     */
    interface ExtendedEditor extends Editor {
    }
}
