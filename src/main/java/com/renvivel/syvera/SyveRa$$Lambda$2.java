/*
 * A Function that turns a RequestTask.Response into the result of SyveRa.parseInitSettingResponse.
 * It also passes along an InitSettingResponse and an AtomicBoolean fixed at creation. Both are
 * held by reference, so every apply on the same instance hands the same two objects to that
 * method, and any change made to them is visible to later calls.
 */
package com.renvivel.syvera;

import com.renvivel.common.network.RequestTask;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting.InitSettingResponse;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

final class SyveRa$$Lambda$2 implements Function {
    private final InitSettingResponse initSettingResponse;
    private final AtomicBoolean atomicBoolean;

    private SyveRa$$Lambda$2(InitSettingResponse initSettingResponse, AtomicBoolean atomicBoolean) {
        this.initSettingResponse = initSettingResponse;
        this.atomicBoolean = atomicBoolean;
    }

    public static Function create(InitSettingResponse initSettingResponse, AtomicBoolean atomicBoolean) {
        return new SyveRa$$Lambda$2(initSettingResponse, atomicBoolean);
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.parseInitSettingResponse(this.initSettingResponse, this.atomicBoolean, (RequestTask.Response) obj);
    }
}
