package com.renvivel.syvera;

import java.util.concurrent.Callable;

/**
 * Holds a boxed Boolean for SyveRa.queryWithFlag; it may be null, because nothing here checks
 * it.
 */
final class SyveRaCallableBoolean implements Callable {
    private final Boolean flag;

    private SyveRaCallableBoolean(Boolean bool) {
        this.flag = bool;
    }

    public static Callable create(Boolean bool) {
        return new SyveRaCallableBoolean(bool);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SyveRa.queryWithFlag(this.flag);
    }
}
