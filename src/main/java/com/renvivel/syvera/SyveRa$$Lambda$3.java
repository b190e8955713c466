/*
 * A Callable that defers SyveRa.applyInitSettingResult for one
 * InitSettingResponse.InitSettingResult captured at creation. Nothing runs until call is invoked,
 * and each call forwards the same result object and returns what that method returns.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting.InitSettingResponse;

import java.util.concurrent.Callable;

final class SyveRa$$Lambda$3 implements Callable {
    private final InitSettingResponse.InitSettingResult initSettingResult;

    private SyveRa$$Lambda$3(InitSettingResponse.InitSettingResult initSettingResult) {
        this.initSettingResult = initSettingResult;
    }

    public static Callable create(InitSettingResponse.InitSettingResult initSettingResult) {
        return new SyveRa$$Lambda$3(initSettingResult);
    }

    @Override
    public Object call() {
        return SyveRa.applyInitSettingResult(this.initSettingResult);
    }
}
