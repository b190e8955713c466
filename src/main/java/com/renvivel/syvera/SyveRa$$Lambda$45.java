/*
 * A shared Callable whose call returns the result of SyveRa.releaseReflectively. It holds no
 * state, and the reflection-related checked exceptions it declares propagate from call unhandled.
 */
package com.renvivel.syvera;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

final class SyveRa$$Lambda$45 implements Callable {
    private static final SyveRa$$Lambda$45 instance = new SyveRa$$Lambda$45();

    private SyveRa$$Lambda$45() {
    }

    public static Callable create() {
        return instance;
    }

    @Override
    public Object call() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.releaseReflectively();
    }
}
