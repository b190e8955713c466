/*
 * A shared, stateless Function that passes a Throwable to SyveRa.onInitializationError and returns
 * whatever that method produces; an input that is not a Throwable fails the cast.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$20 implements Function {
    private static final SyveRa$$Lambda$20 instance = new SyveRa$$Lambda$20();

    private SyveRa$$Lambda$20() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onInitializationError((Throwable) obj);
    }
}
