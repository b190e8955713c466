/*
 * Stateless DisposableCallback backing the shared DisposableCallback.NO_OP constant.
 */
package com.renvivel.common.guava;

final class NoOpDisposableCallback implements MoreFutures.DisposableCallback
{
    public NoOpDisposableCallback()
    {
    }
}
