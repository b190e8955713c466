/*
 * Action that runs SyveRa.cleanUpFiles and lets its IOException surface to the caller; it holds no
 * state, so create returns one shared instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Action;

import java.io.IOException;

final class SyveRaCleanUpAction implements Action {
    private static final SyveRaCleanUpAction INSTANCE = new SyveRaCleanUpAction();

    private SyveRaCleanUpAction() {
    }

    public static Action create() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Action
    public void run() throws IOException {
        SyveRa.cleanUpFiles();
    }
}
