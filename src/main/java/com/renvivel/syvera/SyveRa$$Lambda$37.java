/*
 * A shared Action whose run calls SyveRa.disposeReflectively. The reflection exceptions declared
 * on run are not caught here, so they propagate to whatever executes the Action.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Action;

import java.lang.reflect.InvocationTargetException;

final class SyveRa$$Lambda$37 implements Action {
    private static final SyveRa$$Lambda$37 instance = new SyveRa$$Lambda$37();

    private SyveRa$$Lambda$37() {
    }

    public static Action create() {
        return instance;
    }

    @Override
    public void run() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        SyveRa.disposeReflectively();
    }
}
