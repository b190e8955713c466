package com.renvivel.syvera;

import io.reactivex.functions.Action;

/**
 * Captures a string so SyveRa.finishWithValue runs with it when the Action fires.
 */
final class SyveRaActionString implements Action {
    private final String value;

    private SyveRaActionString(String str) {
        this.value = str;
    }

    public static Action create(String str) {
        return new SyveRaActionString(str);
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        SyveRa.finishWithValue(this.value);
    }
}
