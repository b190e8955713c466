/*
 * A shared, stateless Function that casts its input to Boolean and returns
 * SyveRa.verifyStorageReady applied to it; an input of any other type throws ClassCastException.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$13 implements Function {
    private static final SyveRa$$Lambda$13 instance = new SyveRa$$Lambda$13();

    private SyveRa$$Lambda$13() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.verifyStorageReady((Boolean) obj);
    }
}
