/*
 * Bridges an RxJava success callback to a Guava SettableFuture by passing each emitted
 * InitResponse and the captured future to SdkInitHandler.onInitSuccess.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

final class InitResponseFutureSetter
    implements Consumer
{
    private final SettableFuture future;

    private InitResponseFutureSetter(SettableFuture settablefuture)
    {
        future = settablefuture;
    }

    public static Consumer create(SettableFuture settablefuture)
    {
        return new InitResponseFutureSetter(settablefuture);
    }

    @Override
    public void accept(Object obj)
    {
        // The value must be an InitResponse; every call targets the one future captured at
        // creation.
        SdkInitHandler.onInitSuccess(future, (InitResponse)obj);
    }
}
