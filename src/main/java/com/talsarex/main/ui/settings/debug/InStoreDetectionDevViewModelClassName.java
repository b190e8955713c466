/*
 * Supplies the fully qualified InStoreDetectionDevViewModel class name as a constant string.
 */
package com.talsarex.main.ui.settings.debug;

public abstract class InStoreDetectionDevViewModelClassName {

    public static String getViewModelClassName() {
        return "com.talsarex.main.ui.settings.debug.InStoreDetectionDevViewModel";
    }

}
