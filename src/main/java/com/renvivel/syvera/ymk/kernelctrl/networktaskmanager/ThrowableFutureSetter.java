/*
 * Bridges an RxJava error callback to a Guava SettableFuture by handing each Throwable and the
 * captured future to SdkInitHandler.onInitFailure.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

final class ThrowableFutureSetter
    implements Consumer
{
    private final SettableFuture future;

    private ThrowableFutureSetter(SettableFuture settablefuture)
    {
        future = settablefuture;
    }

    public static Consumer create(SettableFuture settablefuture)
    {
        return new ThrowableFutureSetter(settablefuture);
    }

    @Override
    public void accept(Object obj)
    {
        // A non-Throwable argument throws ClassCastException before onInitFailure runs.
        SdkInitHandler.onInitFailure(future, (Throwable)obj);
    }
}
