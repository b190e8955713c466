/*
 * Callable that defers SyveRa.applyInitSetting until it is called, passing the string, init
 * setting response and AtomicBoolean captured at creation. The AtomicBoolean is held by reference,
 * so any change the callee makes is seen by every other holder.
 */
package com.renvivel.syvera;

import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting.InitSettingResponse;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

final class SyveRaCallableSetup implements Callable {
    private final String value;
    private final InitSettingResponse response;
    private final AtomicBoolean flag;

    private SyveRaCallableSetup(String str, InitSettingResponse initSettingResponse, AtomicBoolean atomicBoolean) {
        this.value = str;
        this.response = initSettingResponse;
        this.flag = atomicBoolean;
    }

    public static Callable create(String str, InitSettingResponse initSettingResponse, AtomicBoolean atomicBoolean) {
        return new SyveRaCallableSetup(str, initSettingResponse, atomicBoolean);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return SyveRa.applyInitSetting(this.value, this.response, this.flag);
    }
}
