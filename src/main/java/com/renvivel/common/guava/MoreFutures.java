/*
 * Callback plumbing and blocking getters for Guava futures. Callbacks implementing
 * FinishableCallback are detected at runtime and wrapped in FinishingCallback, so onFinish follows
 * onSuccess or onFailure; plain FutureCallbacks are registered as given. The two-argument
 * addCallback and addDisposableCallback run callbacks on CallingThread.MAIN, and both
 * getUninterruptibly methods wait through interrupts and rethrow failures via Unchecked.of.
 */
package com.renvivel.common.guava;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class MoreFutures
{
    /**
     * Type returned by addDisposableCallback; it declares no methods, only the shared NO_OP
     * instance.
     */
    public interface DisposableCallback
    {
        DisposableCallback NO_OP = new NoOpDisposableCallback();
    }

    public static final class ClearableCallback<V> implements DisposableCallback, FutureCallback<V>
    {
        /**
         * Holds the wrapped callback; each method reads it once into a local, so the null check
         * and the call see the same value even if another thread changes the reference in between.
         */
        private final AtomicReference<FutureCallback<? super V>> delegate;

        public ClearableCallback(FutureCallback<? super V> delegate)
        {
            Preconditions.checkNotNull(delegate, "callback can't be null");

            // Wrapping here means a FinishableCallback passed to addDisposableCallback still gets
            // onFinish.
            FutureCallback<? super V> _callback =
                (delegate instanceof FinishableCallback<?>)
                    ? finallyCallback((FinishableCallback<V>)delegate)
                    : delegate;
            this.delegate = new AtomicReference<FutureCallback<? super V>>(_callback);
        }

        @Override
        public void onSuccess(V result)
        {
            FutureCallback<? super V> callback = delegate.get();
            if (callback != null)
            {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFailure(Throwable t)
        {
            FutureCallback<? super V> callback = delegate.get();
            if (callback != null)
            {
                callback.onFailure(t);
            }
        }
    }

    public static class FinishingCallback<V> implements FutureCallback<V>
    {
        private final FinishableCallback<V> delegate;

        public FinishingCallback(FinishableCallback<V> callback)
        {
            delegate = Objects.requireNonNull(callback);
        }

        @Override
        public void onSuccess(V result)
        {
            try {
                delegate.onSuccess(result);
            } finally {
                // In finally so onFinish runs even when onSuccess throws; that exception still
                // propagates afterwards unless onFinish itself throws.
                delegate.onFinish();
            }
        }

        @Override
        public void onFailure(Throwable t)
        {
            try {
                delegate.onFailure(t);
            } finally {
                delegate.onFinish();
            }
        }
    }

    private MoreFutures()
    {
    }

    public static <V> FutureCallback<V> finallyCallback(final FinishableCallback<V> callback)
    {
        return new FinishingCallback<V>(callback);
    }

    public static <V> ListenableFuture<V> addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback)
    {
        return addCallback(future, callback, CallingThread.MAIN);
    }

    public static <V> DisposableCallback addDisposableCallback(
        ListenableFuture<V> future, FutureCallback<? super V> callback)
    {
        return addDisposableCallback(future, callback, CallingThread.MAIN);
    }

    public static <V> V getUninterruptibly(Future<V> future)
    {
        try
        {
            // Guava keeps waiting through interrupts and sets the thread's interrupt flag again
            // before returning.
            return Uninterruptibles.getUninterruptibly(future);
        }
        catch (ExecutionException e)
        {
            // rethrow the underlying failure unchecked
            throw Unchecked.of(e.getCause());
        }
    }

    public static <V> ListenableFuture<V> addCallback(
        ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor)
    {
        FutureCallback<? super V> _callback =
            (callback instanceof FinishableCallback<?>)
                ? finallyCallback((FinishableCallback<V>)callback)
                : callback;
        // Returns the input future itself for chaining, whereas addDisposableCallback returns the
        // callback handle.
        Futures.addCallback(future, _callback, executor);
        return future;
    }

    public static <V> DisposableCallback addDisposableCallback(
        ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor)
    {
        ClearableCallback<V> _callback = new ClearableCallback<V>(callback);
        // The returned ClearableCallback is the very object Guava invokes, so handle and
        // registered listener are one instance.
        Futures.addCallback(future, _callback, executor);
        return _callback;
    }

    public static <V> V getUninterruptibly(Future<V> future, long timeout, TimeUnit unit)
    {
        try
        {
            return Uninterruptibles.getUninterruptibly(future, timeout, unit);
        }
        catch (ExecutionException e)
        {
            // rethrow the underlying failure unchecked
            throw Unchecked.of(e.getCause());
        }
        catch (TimeoutException e)
        {
            // A timeout goes to Unchecked.of as is, while an ExecutionException is unwrapped to
            // its cause first.
            throw Unchecked.of(e);
        }
    }
}
