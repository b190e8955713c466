/*
 * A Consumer that routes a received Throwable to SyveRa.failInitialization, together with the
 * SettableFuture captured at creation. The future object the creator kept is the same one that
 * method receives.
 */
package com.renvivel.syvera;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

final class SyveRa$$Lambda$22 implements Consumer {
    private final SettableFuture settableFuture;

    private SyveRa$$Lambda$22(SettableFuture settableFuture) {
        this.settableFuture = settableFuture;
    }

    public static Consumer create(SettableFuture settableFuture) {
        return new SyveRa$$Lambda$22(settableFuture);
    }

    @Override
    public void accept(Object obj) {
        SyveRa.failInitialization(this.settableFuture, (Throwable) obj);
    }
}
