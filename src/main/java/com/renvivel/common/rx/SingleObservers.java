/*
 * Supplies a Single observer that ignores every signal, for subscribing to a Single only to start
 * it.
 */
package com.renvivel.common.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observers for a Single whose outcome nobody waits for.
 */
public final class SingleObservers {
    private SingleObservers() {
    }

    /**
     * Each call returns a fresh instance. Because onError swallows the error, a failure reaches
     * neither the caller nor RxJava's global error handler.
     */
    public static <T> SingleObserver<T> nop() {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(T t) {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }
}
