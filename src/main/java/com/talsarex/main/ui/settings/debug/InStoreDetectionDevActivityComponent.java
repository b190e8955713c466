/*
 * Declares the call that the base activity makes through its component to fill an
 * InStoreDetectionDevActivity.
 */
package com.talsarex.main.ui.settings.debug;

public interface InStoreDetectionDevActivityComponent {
    void injectActivity(InStoreDetectionDevActivity inStoreDetectionDevActivity);
}
