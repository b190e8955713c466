/*
 * A shared Runnable whose run only calls ClflurryFlusher.flush; it captures nothing, so create
 * returns one instance to all callers.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.ymk.clflurry.ClflurryFlusher;

final class SyveRa$$Lambda$24 implements Runnable {
    private static final SyveRa$$Lambda$24 instance = new SyveRa$$Lambda$24();

    private SyveRa$$Lambda$24() {
    }

    public static Runnable create() {
        return instance;
    }

    @Override
    public void run() {
        ClflurryFlusher.flush();
    }
}
