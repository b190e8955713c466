/*
 * Fluent wrapper over a ListenableFuture whose chaining methods delegate to Guava Futures or
 * MoreFutures and rewrap the result through from(). Variants without an Executor run transform and
 * catching functions on MoreExecutors.directExecutor(), while addCallback and
 * addDisposableCallback without one use the MoreFutures defaults. Instances come only from from(),
 * which reuses an existing FluentFuture instead of wrapping it again.
 */
package com.renvivel.common.guava;

import com.renvivel.common.java7.Objects;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class FluentFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
{
    // --- addCallback ---

    public FluentFuture<V> addCallback(FutureCallback<? super V> callback)
    {
        // MoreFutures.addCallback returns the future it was given, so this yields a wrapper over
        // the same delegate for chaining, not a new stage.
        return from(MoreFutures.addCallback(delegate(), callback));
    }

    public MoreFutures.DisposableCallback addDisposableCallback(FutureCallback<? super V> callback)
    {
        // Returns the callback handle, not a future, so it ends a chain.
        return MoreFutures.addDisposableCallback(delegate(), callback);
    }

    // *** catching***

    public <X extends Throwable> FluentFuture<V> catching(
        Class<X> exceptionType, Function<? super X, ? extends V> fallback)
    {
        return catching(exceptionType, fallback, MoreExecutors.directExecutor());
    }

    public <X extends Throwable> FluentFuture<V> catchingAsync(
        Class<X> exceptionType, AsyncFunction<? super X, ? extends V> fallback)
    {
        return catchingAsync(exceptionType, fallback, MoreExecutors.directExecutor());
    }

    // --- transform ---

    public <O> FluentFuture<O> transform(Function<? super V, ? extends O> fn)
    {
        return transform(fn, MoreExecutors.directExecutor());
    }

    public <O> FluentFuture<O> transformAsync(AsyncFunction<? super V, ? extends O> fn)
    {
        return transformAsync(fn, MoreExecutors.directExecutor());
    }

    // --- addCallback with executor ---

    public FluentFuture<V> addCallback(FutureCallback<? super V> callback, Executor executor)
    {
        return from(MoreFutures.addCallback(delegate(), callback, executor));
    }

    public MoreFutures.DisposableCallback addDisposableCallback(FutureCallback<? super V> callback, Executor executor)
    {
        return MoreFutures.addDisposableCallback(delegate(), callback, executor);
    }

    // --- catching with executor ---

    public <X extends Throwable> FluentFuture<V> catching(
        Class<X> exceptionType, Function<? super X, ? extends V> fallback, Executor executor)
    {
        // The result takes fallback's value only when the input fails with an exceptionType
        // instance; successes and other failures pass through unchanged.
        return from(Futures.catching(delegate(), exceptionType, fallback, executor));
    }

    public <X extends Throwable> FluentFuture<V> catchingAsync(
        Class<X> exceptionType, AsyncFunction<? super X, ? extends V> fallback, Executor executor)
    {
        return from(Futures.catchingAsync(delegate(), exceptionType, fallback, executor));
    }

    // --- transform with executor ---

    public <O> FluentFuture<O> transform(Function<? super V, ? extends O> fn, Executor executor)
    {
        return from(Futures.transform(delegate(), fn, executor));
    }

    public <O> FluentFuture<O> transformAsync(AsyncFunction<? super V, ? extends O> fn, Executor executor)
    {
        // fn returns a ListenableFuture, and the result completes when that inner future does,
        // flattening the nesting that transform would create.
        return from(Futures.transformAsync(delegate(), fn, executor));
    }

    private FluentFuture(ListenableFuture<V> delegate)
    {
        super(delegate);
    }

    public static <V> FluentFuture<V> from(ListenableFuture<V> future)
    {
        // The instanceof check makes the cast sound and keeps from() idempotent: from(from(f)) is
        // the same object as from(f).
        return (future instanceof FluentFuture<?>) ? (FluentFuture<V>)future : new FluentFuture<V>(future);
    }

    public <R> FluentFuture<R> compose(Function<FluentFuture<V>, FluentFuture<R>> transformer)
    {
        // Applies a caller-built chain segment to this future; a null transformer fails with the
        // given message before apply runs.
        return Objects.requireNonNull(transformer, "transformer can't be null").apply(this);
    }
}
