/*
 * Callback notified whenever a download's progress fraction changes.
 */
package com.renvivel.common.network;

/**
 * Receives download progress, 0.0 to 1.0.
 */
public interface ProgressCallback {
    void onProgressChange(double progress);
}
