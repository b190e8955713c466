/*
 * Reports release completion to a ReleaseCallback; the success and failure overrides are empty, so
 * onReleased is called only from onFinish and receives no result or error.
 */
package com.renvivel.syvera;

import com.renvivel.common.guava.DefaultFutureCallback;

final class SyveRa$4 extends DefaultFutureCallback<Object> {
    final SyveRa.ReleaseCallback callback;

    public SyveRa$4(SyveRa.ReleaseCallback releaseCallback) {
        this.callback = releaseCallback;
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback
    public void onFinish() {
        this.callback.onReleased();
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object result) {
    }
}
