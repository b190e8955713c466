/*
 * A Callable that defers SyveRa.awaitRelease on the SettableFuture captured by create and returns
 * that method's result from call. The reflection-related checked exceptions declared on call come
 * from that method and pass through unhandled to whoever runs the Callable.
 */
package com.renvivel.syvera;

import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

final class SyveRa$$Lambda$35 implements Callable {
    private final SettableFuture settableFuture;

    private SyveRa$$Lambda$35(SettableFuture settableFuture) {
        this.settableFuture = settableFuture;
    }

    public static Callable create(SettableFuture settableFuture) {
        return new SyveRa$$Lambda$35(settableFuture);
    }

    @Override
    public Object call() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.awaitRelease(this.settableFuture);
    }
}
