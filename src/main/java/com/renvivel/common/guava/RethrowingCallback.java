/*
 * Abstract FinishableCallback leaving only onSuccess to subclasses: a failure is set as cause of a
 * per-instance CallbackFailure, passed through Unchecked.of and thrown; onFinish does nothing.
 */
package com.renvivel.common.guava;

import com.renvivel.common.utility.Unchecked;

public abstract class RethrowingCallback<V> implements FinishableCallback<V>
{
    public static class CallbackFailure extends RuntimeException
    {
        private CallbackFailure()
        {
        }
    }

    private final CallbackFailure failure = new CallbackFailure();

    @Override
    public void onFailure(Throwable t)
    {
        failure.initCause(t);
        throw Unchecked.of(failure);
    }

    @Override
    public void onFinish()
    {
    }
}
