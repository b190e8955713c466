package com.renvivel.common.guava;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.FutureCallback;

/**
 * Failures are only logged, so subclasses override just the callbacks they care about.
 */
public class DefaultFutureCallback<V> implements FinishableCallback<V>
{
    @Override
    public void onSuccess(V result)
    {
    }

    @Override
    public void onFailure(Throwable e)
    {
        Log.e("DefaultFutureCallback", "onFailure", e);
    }

    @Override
    public void onFinish()
    {
    }

    /**
     * Wraps this callback into a {@link com.google.common.util.concurrent.FutureCallback}
     * that calls {@link #onFinish()} after {@link #onSuccess} or {@link #onFailure}.
     */
    public final FutureCallback<V> promote()
    {
        return MoreFutures.finallyCallback(this);
    }
}
