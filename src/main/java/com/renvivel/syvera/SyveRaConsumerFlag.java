/*
 * Consumer that hands emitted values to SyveRa.updateFlag.
 */
package com.renvivel.syvera;

import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each emitted Optional goes to SyveRa.updateFlag together with the shared AtomicBoolean.
 */
final class SyveRaConsumerFlag implements Consumer {
    /**
     * Shared by reference, so updates made through it are visible to the code that created this
     * consumer.
     */
    private final AtomicBoolean flag;

    private SyveRaConsumerFlag(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    public static Consumer create(AtomicBoolean atomicBoolean) {
        return new SyveRaConsumerFlag(atomicBoolean);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Each item must be a Guava Optional, or the cast throws ClassCastException.
        SyveRa.updateFlag(this.flag, (Optional) obj);
    }
}
