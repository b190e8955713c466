/*
 * A Runnable that calls unregister on the NetworkTrigger passed to create. The trigger is stored
 * by reference, so run always acts on that same object whenever it executes.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.internal.NetworkTrigger;

final class SyveRa$$Lambda$29 implements Runnable {
    private final NetworkTrigger networkTrigger;

    private SyveRa$$Lambda$29(NetworkTrigger networkTrigger) {
        this.networkTrigger = networkTrigger;
    }

    public static Runnable create(NetworkTrigger networkTrigger) {
        return new SyveRa$$Lambda$29(networkTrigger);
    }

    @Override
    public void run() {
        this.networkTrigger.unregister();
    }
}
