/*
 * A shared Action that calls SyveRa.cleanupReflectively with no arguments. Nothing in this class
 * handles the reflection exceptions declared on run, so they propagate to whatever executes the
 * Action.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Action;

import java.lang.reflect.InvocationTargetException;

final class SyveRa$$Lambda$33 implements Action {
    private static final SyveRa$$Lambda$33 instance = new SyveRa$$Lambda$33();

    private SyveRa$$Lambda$33() {
    }

    public static Action create() {
        return instance;
    }

    @Override
    public void run() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        SyveRa.cleanupReflectively();
    }
}
