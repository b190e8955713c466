/*
 * nop returns an observer that ignores the subscription, completion and errors, and keeps no
 * reference to the Disposable, so nothing can cancel the subscription through it.
 */
package com.renvivel.common.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observers for a Completable whose outcome nobody waits for.
 */
public final class CompletableObservers {
    private CompletableObservers() {
    }

    public static CompletableObserver nop() {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            // Errors are consumed here, so they are not passed on to RxJava's global error
            // handler.
            @Override
            public void onError(Throwable e) {
            }
        };
    }
}
