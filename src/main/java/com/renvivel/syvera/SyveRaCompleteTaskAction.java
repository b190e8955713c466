package com.renvivel.syvera;

import io.reactivex.functions.Action;

/**
 * Captures a flag at creation so SyveRa.completeTask can run later as an RxJava Action with
 * that flag.
 */
final class SyveRaCompleteTaskAction implements Action {
    private final boolean flag;

    private SyveRaCompleteTaskAction(boolean z) {
        this.flag = z;
    }

    public static Action create(boolean z) {
        return new SyveRaCompleteTaskAction(z);
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        SyveRa.completeTask(this.flag);
    }
}
