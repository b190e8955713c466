/*
 * A stateless Function that returns SyveRa.onCleanupError for a Throwable input; because it
 * captures nothing, create always yields the same instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$34 implements Function {
    private static final SyveRa$$Lambda$34 instance = new SyveRa$$Lambda$34();

    private SyveRa$$Lambda$34() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onCleanupError((Throwable) obj);
    }
}
