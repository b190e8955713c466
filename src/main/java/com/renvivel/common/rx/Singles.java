/*
 * Bridges a Guava ListenableFuture into an RxJava Single: the future's completion arrives through
 * a callback run on the given executor, and the emitter forwards it downstream.
 */
package com.renvivel.common.rx;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;

import java.util.concurrent.Executor;

/**
 * Single factories.
 */
public final class Singles {
    private Singles() {
    }

    /**
     * A Single of the future's value; disposing it cancels the future.
     */
    public static <T> Single<T> fromListenableFuture(final ListenableFuture<T> future, final Executor executor) {
        return Single.create(emitter -> {
            // The cancellable is registered before the callback, so a dispose at any point cancels
            // the future with interruption; cancelling a future that is already done has no
            // effect.
            emitter.setCancellable(() -> future.cancel(true));
            Futures.addCallback(future, new FutureCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    emitter.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable t) {
                    // tryOnError drops the error if the Single is already disposed, as when
                    // disposal cancelled the future and the callback then reports that
                    // cancellation, instead of sending it to the global handler.
                    emitter.tryOnError(t);
                }
            }, executor);
        });
    }
}
