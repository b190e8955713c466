/*
 * A stateless Function that casts its input to Throwable and returns SyveRa.onResetError's result;
 * create always hands back the same instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$42 implements Function {
    private static final SyveRa$$Lambda$42 instance = new SyveRa$$Lambda$42();

    private SyveRa$$Lambda$42() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onResetError((Throwable) obj);
    }
}
