/*
 * Handles the outcome of an SDK init future. Success only logs the production domain of the
 * returned InitResponse. Failure logs the error and clears the handler's stored init future while
 * holding SdkInitHandler's shared lock.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;

class InitFutureCallback extends DefaultFutureCallback
{
    final SdkInitHandler owner;

    public InitFutureCallback(SdkInitHandler sdkinithandler)
    {
        owner = sdkinithandler;
    }

    public void logSuccess(InitResponse initresponse)
    {
        Log.d("SDKInitHandler", (new StringBuilder()).append("[requestInit] onSuccess. result=").append(initresponse.getProductionDomain()).toString());
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        Log.e("SDKInitHandler", "[requestInit] onFailure", throwable);
        // Resetting inside the object from getLock keeps this write from interleaving with any
        // other block that synchronizes on that same object.
        synchronized(SdkInitHandler.getLock())
        {
            Log.d("SDKInitHandler", "[requestInit] reset future");
            SdkInitHandler.setInitFuture(owner, null);
            Log.d("SDKInitHandler", "[requestInit] future reset");
        }
        Log.d("SDKInitHandler", "[requestInit] onFailure. exit");
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The result must be an InitResponse; any other type throws ClassCastException here.
        logSuccess((InitResponse)obj);
    }
}
