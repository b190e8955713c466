/*
 * Keeps one shared foreground flag and combines it with the SDK configuration from DeviceIds to
 * decide whether events may be sent now.
 */
package com.aldabex.mobile.fortersdk;

import app.model.SdkConfig;

/**
 * Whether the app is in the foreground (set on start/resume, cleared on pause), and from it
 * whether network work is held back while in the background.
 */
public final class LifecycleState {
    public static final LifecycleState INSTANCE = new LifecycleState();

    /**
     * Volatile, so lifecycle callbacks and sending threads see the latest value without locking.
     * It starts false, so sends are held back until the first foreground signal whenever the
     * configuration asks for that.
     */
    public volatile boolean foreground = false;

    public static LifecycleState getInstance() {
        return INSTANCE;
    }

    public void setPaused(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * True while sends are held back: the app is in the background and the configuration reduces
     * background networking. Events then stay in the buffer.
     */
    public boolean isSendable() {
        SdkConfig config = DeviceIds.getInstance().getSdkConfig();
        // A missing configuration lets sends through.
        return !foreground && config != null && config.isReduceBackgroundNetworking();
    }

    public boolean canSend() {
        return !isSendable();
    }
}
