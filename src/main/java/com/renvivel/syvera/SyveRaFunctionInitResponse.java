/*
 * Stateless function that converts each InitResponse through SyveRa.parseInitResponse; create
 * always returns one shared instance, and any other input type fails the cast with
 * ClassCastException.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import io.reactivex.functions.Function;

final class SyveRaFunctionInitResponse implements Function {
    private static final SyveRaFunctionInitResponse INSTANCE = new SyveRaFunctionInitResponse();

    private SyveRaFunctionInitResponse() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.parseInitResponse((InitResponse) obj);
    }
}
