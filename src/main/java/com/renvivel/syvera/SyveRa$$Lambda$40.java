/*
 * A stateless Function that hands a Throwable to SyveRa.onTeardownError and returns its result;
 * one shared instance is returned by every create call.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$40 implements Function {
    private static final SyveRa$$Lambda$40 instance = new SyveRa$$Lambda$40();

    private SyveRa$$Lambda$40() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onTeardownError((Throwable) obj);
    }
}
