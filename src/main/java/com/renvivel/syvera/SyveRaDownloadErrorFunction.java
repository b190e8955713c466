/*
 * Stateless function that maps a download failure to whatever SyveRa.handleDownloadError returns;
 * create always returns the same instance, and each input must be a Throwable.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRaDownloadErrorFunction implements Function {
    private static final SyveRaDownloadErrorFunction INSTANCE = new SyveRaDownloadErrorFunction();

    private SyveRaDownloadErrorFunction() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.handleDownloadError((Throwable) obj);
    }
}
