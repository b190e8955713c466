/*
 * A stateless Function that maps a Throwable to whatever SyveRa.onFlushError returns; create hands
 * out a single shared instance because no state is captured.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$25 implements Function {
    private static final SyveRa$$Lambda$25 instance = new SyveRa$$Lambda$25();

    private SyveRa$$Lambda$25() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onFlushError((Throwable) obj);
    }
}
