/*
 * A shared, stateless Function that casts its input to Throwable and returns the result of
 * SyveRa.onAwaitReleaseError; any input that is not a Throwable throws ClassCastException.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$36 implements Function {
    private static final SyveRa$$Lambda$36 instance = new SyveRa$$Lambda$36();

    private SyveRa$$Lambda$36() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onAwaitReleaseError((Throwable) obj);
    }
}
