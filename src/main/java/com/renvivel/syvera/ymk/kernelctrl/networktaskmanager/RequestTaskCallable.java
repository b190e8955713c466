/*
 * Defers creating a request Single until call runs: it holds an InitRequest, a RequestTask builder
 * and an InitRequestHandler, and passes all three to InitRequest.createRequestSingle.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;

import java.util.concurrent.Callable;

final class RequestTaskCallable
    implements Callable
{
    private final SdkInitHandler.InitRequest source;
    private final RequestTask.Builder builder;
    private final NetworkTaskManager.InitRequestHandler handler;

    private RequestTaskCallable(SdkInitHandler.InitRequest initrequest, RequestTask.Builder builder, NetworkTaskManager.InitRequestHandler handler)
    {
        source = initrequest;
        this.builder = builder;
        this.handler = handler;
    }

    public static Callable create(SdkInitHandler.InitRequest initrequest, RequestTask.Builder builder, NetworkTaskManager.InitRequestHandler handler)
    {
        return new RequestTaskCallable(initrequest, builder, handler);
    }

    @Override
    public Object call()
    {
        // Nothing is built at creation; each call invokes createRequestSingle again with the same
        // builder and handler objects, so repeated calls share them.
        return SdkInitHandler.InitRequest.createRequestSingle(source, builder, handler);
    }
}
