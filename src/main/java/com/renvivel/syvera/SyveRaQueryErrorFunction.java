/*
 * Stateless function that maps a query failure Throwable to the result of SyveRa.handleQueryError;
 * create always returns one shared instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRaQueryErrorFunction implements Function {
    private static final SyveRaQueryErrorFunction INSTANCE = new SyveRaQueryErrorFunction();

    private SyveRaQueryErrorFunction() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.handleQueryError((Throwable) obj);
    }
}
