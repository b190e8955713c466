/*
 * A shared, stateless Action that runs SyveRa.shutdownReflectively. The reflection-related checked
 * exceptions declared on run come from that call and are not caught here, so they reach the
 * caller.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Action;

import java.lang.reflect.InvocationTargetException;

final class SyveRa$$Lambda$31 implements Action {
    private static final SyveRa$$Lambda$31 instance = new SyveRa$$Lambda$31();

    private SyveRa$$Lambda$31() {
    }

    public static Action create() {
        return instance;
    }

    @Override
    public void run() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        SyveRa.shutdownReflectively();
    }
}
