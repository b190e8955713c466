/*
 * Future callback that starts SDK initialization once the task it waits on finishes; its log
 * message calls that task a release task. It carries the init's SettableFuture, configuration and
 * callback wrapper so SyveRa.startInit can resume with them.
 */
package com.renvivel.syvera;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.SettableFuture;

final class SyveRa$1 extends DefaultFutureCallback<Object> {
    final SettableFuture future;
    final Configuration configuration;
    final SyveRa.InitialCallbackWrapper callbackWrapper;

    public SyveRa$1(SettableFuture settableFuture, Configuration configuration, SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        this.future = settableFuture;
        this.configuration = configuration;
        this.callbackWrapper = initialCallbackWrapper;
    }

    /**
     * A failed wait fails the init future with the same throwable, so init does not start and its
     * waiters see that error.
     */
    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
        Log.e("SyveRa", "Init task waits for release task but release task failed. This should not happen!!", th);
        this.future.setException(th);
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object result) {
        SyveRa.startInit(this.future, this.configuration, this.callbackWrapper);
    }
}
