/*
 * A stateless Function that casts its input to Throwable and returns SyveRa.onReleaseError's
 * result; create returns the single shared instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$46 implements Function {
    private static final SyveRa$$Lambda$46 instance = new SyveRa$$Lambda$46();

    private SyveRa$$Lambda$46() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onReleaseError((Throwable) obj);
    }
}
