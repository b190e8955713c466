/*
 * A Runnable that calls resetInitState on the SdkInitHandler given to create. Each create call
 * builds a new wrapper around that handler, and a null handler makes run throw
 * NullPointerException.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.SdkInitHandler;

final class SyveRa$$Lambda$28 implements Runnable {
    private final SdkInitHandler sdkInitHandler;

    private SyveRa$$Lambda$28(SdkInitHandler sdkInitHandler) {
        this.sdkInitHandler = sdkInitHandler;
    }

    public static Runnable create(SdkInitHandler sdkInitHandler) {
        return new SyveRa$$Lambda$28(sdkInitHandler);
    }

    @Override
    public void run() {
        this.sdkInitHandler.resetInitState();
    }
}
