/*
 * A stateless Function that hands a Throwable to SyveRa.onInitSettingError and returns its result;
 * because nothing is captured, create always returns the one shared instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$10 implements Function {
    private static final SyveRa$$Lambda$10 instance = new SyveRa$$Lambda$10();

    private SyveRa$$Lambda$10() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onInitSettingError((Throwable) obj);
    }
}
