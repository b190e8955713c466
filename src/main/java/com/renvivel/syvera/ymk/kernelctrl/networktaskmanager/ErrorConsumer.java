/*
 * Adapts an RxJava error callback to an InitRequest: each accepted value is passed, with the
 * request captured at creation, to InitRequest.logFailure.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import io.reactivex.functions.Consumer;

final class ErrorConsumer
    implements Consumer
{
    private final SdkInitHandler.InitRequest owner;

    private ErrorConsumer(SdkInitHandler.InitRequest initrequest)
    {
        owner = initrequest;
    }

    public static Consumer create(SdkInitHandler.InitRequest initrequest)
    {
        return new ErrorConsumer(initrequest);
    }

    @Override
    public void accept(Object obj)
    {
        // The argument must be a Throwable; anything else throws ClassCastException before
        // logFailure runs.
        SdkInitHandler.InitRequest.logFailure(owner, (Throwable)obj);
    }
}
