package com.renvivel.syvera;

import io.reactivex.functions.Action;

/**
 * Captures a flag at creation so SyveRa.finishTask runs later as an Action with that value.
 */
final class SyveRaFinishTaskAction implements Action {
    private final boolean flag;

    private SyveRaFinishTaskAction(boolean z) {
        this.flag = z;
    }

    public static Action create(boolean z) {
        return new SyveRaFinishTaskAction(z);
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        SyveRa.finishTask(this.flag);
    }
}
