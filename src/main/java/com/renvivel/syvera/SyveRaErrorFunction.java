package com.renvivel.syvera;

import io.reactivex.functions.Function;

/**
 * Passes the failure to SyveRa.handleError together with the flag captured at creation.
 */
final class SyveRaErrorFunction implements Function {
    private final boolean flag;

    private SyveRaErrorFunction(boolean z) {
        this.flag = z;
    }

    public static Function create(boolean z) {
        return new SyveRaErrorFunction(z);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The cast assumes the function only receives Throwables, as an error-mapping step does.
        return SyveRa.handleError(this.flag, (Throwable) obj);
    }
}
