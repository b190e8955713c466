package com.renvivel.syvera;

import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

final class SyveRaFunctionInitResponse implements Function {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final SyveRaFunctionInitResponse INSTANCE = new SyveRaFunctionInitResponse();

    private SyveRaFunctionInitResponse() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.parseInitResponse((InitResponse) obj);
    }
}
