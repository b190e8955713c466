/*
 * A Consumer that passes a received Throwable and the captured SettableFuture to
 * SyveRa.failRelease. The input is cast to Throwable first, so a value of any other type throws
 * ClassCastException before the call.
 */
package com.renvivel.syvera;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

final class SyveRa$$Lambda$27 implements Consumer {
    private final SettableFuture settableFuture;

    private SyveRa$$Lambda$27(SettableFuture settableFuture) {
        this.settableFuture = settableFuture;
    }

    public static Consumer create(SettableFuture settableFuture) {
        return new SyveRa$$Lambda$27(settableFuture);
    }

    @Override
    public void accept(Object obj) {
        SyveRa.failRelease(this.settableFuture, (Throwable) obj);
    }
}
