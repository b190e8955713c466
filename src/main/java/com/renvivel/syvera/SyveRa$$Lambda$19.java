/*
 * A stateless Consumer that casts each received value to a raw Set and passes it to
 * SyveRa.onInitialized; create returns the single shared instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Consumer;

import java.util.Set;

final class SyveRa$$Lambda$19 implements Consumer {
    private static final SyveRa$$Lambda$19 instance = new SyveRa$$Lambda$19();

    private SyveRa$$Lambda$19() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object obj) {
        SyveRa.onInitialized((Set) obj);
    }
}
