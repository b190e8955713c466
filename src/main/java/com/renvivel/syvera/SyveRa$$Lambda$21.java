/*
 * A Consumer that delivers a received Set to SyveRa.completeInitialization, together with a
 * Configuration and a SettableFuture captured by create. The future is kept by reference, so the
 * code that passed it to create holds the very object that method receives.
 */
package com.renvivel.syvera;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

import java.util.Set;

final class SyveRa$$Lambda$21 implements Consumer {
    private final Configuration configuration;
    private final SettableFuture settableFuture;

    private SyveRa$$Lambda$21(Configuration configuration, SettableFuture settableFuture) {
        this.configuration = configuration;
        this.settableFuture = settableFuture;
    }

    public static Consumer create(Configuration configuration, SettableFuture settableFuture) {
        return new SyveRa$$Lambda$21(configuration, settableFuture);
    }

    @Override
    public void accept(Object obj) {
        SyveRa.completeInitialization(this.configuration, this.settableFuture, (Set) obj);
    }
}
