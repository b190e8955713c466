package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.RequestTask;
import io.reactivex.functions.Function;

final class ResponseFunction
    implements Function
{
    private final SdkInitHandler.InitRequest owner;

    private ResponseFunction(SdkInitHandler.InitRequest initrequest)
    {
        owner = initrequest;
    }

    public static Function create(SdkInitHandler.InitRequest initrequest)
    {
        return new ResponseFunction(initrequest);
    }

    @Override
    public Object apply(Object obj)
    {
        // The input must be a RequestTask.Response, otherwise ClassCastException is thrown here.
        return SdkInitHandler.InitRequest.toDomainResponsePair(owner, (RequestTask.Response)obj);
    }
}
