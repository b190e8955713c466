/*
 * A stateless Function that returns SyveRa.onDisposeError for a Throwable input; create returns
 * one shared instance because the class holds no state.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$38 implements Function {
    private static final SyveRa$$Lambda$38 instance = new SyveRa$$Lambda$38();

    private SyveRa$$Lambda$38() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onDisposeError((Throwable) obj);
    }
}
