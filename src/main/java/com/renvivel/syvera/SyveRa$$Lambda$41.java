/*
 * A shared Callable whose call returns the result of SyveRa.resetReflectively. It captures
 * nothing, and the reflection-related checked exceptions it declares pass through call unhandled
 * to the caller.
 */
package com.renvivel.syvera;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

final class SyveRa$$Lambda$41 implements Callable {
    private static final SyveRa$$Lambda$41 instance = new SyveRa$$Lambda$41();

    private SyveRa$$Lambda$41() {
    }

    public static Callable create() {
        return instance;
    }

    @Override
    public Object call() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.resetReflectively();
    }
}
