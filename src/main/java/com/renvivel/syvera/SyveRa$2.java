/*
 * Relays the outcome of an init future to an InitialCallbackWrapper: a result becomes a set of
 * functionalities for the wrapper's onSuccess, and a failure goes to its onFailure.
 */
package com.renvivel.syvera;

import com.renvivel.common.guava.DefaultFutureCallback;

import java.util.Set;

final class SyveRa$2 extends DefaultFutureCallback {
    final SyveRa.InitialCallbackWrapper callbackWrapper;

    public SyveRa$2(SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        this.callbackWrapper = initialCallbackWrapper;
    }

    public void onFunctionalities(Set<Functionality> result) {
        this.callbackWrapper.onSuccess(result);
    }

    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
        this.callbackWrapper.onFailure(th);
    }

    /**
     * Raw cast: the future must produce a Set, or this throws ClassCastException before the
     * wrapper is called.
     */
    @Override // com.renvivel.common.guava.DefaultFutureCallback, com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object obj) {
        onFunctionalities((Set) obj);
    }
}
