/*
 * Future callback that runs SDK release once the init task it waits on finishes, handing the
 * release SettableFuture to SyveRa.startRelease.
 */
package com.renvivel.syvera;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.SettableFuture;

final class SyveRa$3 extends DefaultFutureCallback<Object> {
    final SettableFuture future;

    public SyveRa$3(SettableFuture settableFuture) {
        this.future = settableFuture;
    }

    /**
     * A failed init completes the release future normally with the string "SyveRa" rather than an
     * exception, since the log treats the SDK as already released.
     */
    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
        Log.i("SyveRa", "Release task waits for init task but init task failed. So, it already released SDK", th);
        this.future.set("SyveRa");
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object result) {
        SyveRa.startRelease(this.future);
    }
}
