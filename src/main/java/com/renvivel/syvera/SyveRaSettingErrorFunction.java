package com.renvivel.syvera;

import io.reactivex.functions.Function;

/**
 * Passes setting failures to SyveRa.handleSettingError with the flag captured at creation.
 */
final class SyveRaSettingErrorFunction implements Function {
    private final boolean flag;

    private SyveRaSettingErrorFunction(boolean z) {
        this.flag = z;
    }

    public static Function create(boolean z) {
        return new SyveRaSettingErrorFunction(z);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.handleSettingError(this.flag, (Throwable) obj);
    }
}
