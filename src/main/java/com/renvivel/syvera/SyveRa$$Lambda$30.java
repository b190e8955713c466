/*
 * A shared, stateless Runnable whose run calls DebugConfig.reset; create returns the same single
 * instance every time.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.internal.DebugConfig;

final class SyveRa$$Lambda$30 implements Runnable {
    private static final SyveRa$$Lambda$30 instance = new SyveRa$$Lambda$30();

    private SyveRa$$Lambda$30() {
    }

    public static Runnable create() {
        return instance;
    }

    @Override
    public void run() {
        DebugConfig.reset();
    }
}
