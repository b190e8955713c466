/*
 * A stateless Function that passes a Throwable to SyveRa.onShutdownError and returns its result;
 * one shared instance serves every create call.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$32 implements Function {
    private static final SyveRa$$Lambda$32 instance = new SyveRa$$Lambda$32();

    private SyveRa$$Lambda$32() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onShutdownError((Throwable) obj);
    }
}
