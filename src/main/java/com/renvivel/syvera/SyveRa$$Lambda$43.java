/*
 * A shared Callable whose call returns the result of SyveRa.clearReflectively. The reflection
 * exceptions it declares are not caught here and reach whoever invokes call.
 */
package com.renvivel.syvera;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

final class SyveRa$$Lambda$43 implements Callable {
    private static final SyveRa$$Lambda$43 instance = new SyveRa$$Lambda$43();

    private SyveRa$$Lambda$43() {
    }

    public static Callable create() {
        return instance;
    }

    @Override
    public Object call() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.clearReflectively();
    }
}
