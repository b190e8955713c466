/*
 * A stateless Function that passes a Throwable to SyveRa.onClearError and returns its result;
 * since nothing is captured, one instance serves every caller.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$44 implements Function {
    private static final SyveRa$$Lambda$44 instance = new SyveRa$$Lambda$44();

    private SyveRa$$Lambda$44() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onClearError((Throwable) obj);
    }
}
