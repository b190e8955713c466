/*
 * An RxJava Action that calls SyveRa.completeRelease with the SettableFuture captured by create.
 * run takes no input, so the captured future is the only data that reaches that method.
 */
package com.renvivel.syvera;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

final class SyveRa$$Lambda$26 implements Action {
    private final SettableFuture settableFuture;

    private SyveRa$$Lambda$26(SettableFuture settableFuture) {
        this.settableFuture = settableFuture;
    }

    public static Action create(SettableFuture settableFuture) {
        return new SyveRa$$Lambda$26(settableFuture);
    }

    @Override
    public void run() {
        SyveRa.completeRelease(this.settableFuture);
    }
}
