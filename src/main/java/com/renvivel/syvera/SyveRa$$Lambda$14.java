/*
 * A shared, stateless Function that casts its input to Boolean and returns the result of
 * SyveRa.verifyModelReady; an input that is not a Boolean fails the cast.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$14 implements Function {
    private static final SyveRa$$Lambda$14 instance = new SyveRa$$Lambda$14();

    private SyveRa$$Lambda$14() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.verifyModelReady((Boolean) obj);
    }
}
