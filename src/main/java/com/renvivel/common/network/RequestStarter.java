package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Interface for starting a request.
 *
 * @param <T> Result type.
 */
public interface RequestStarter<T>
{
    /**
     * The handler is passed so that failures during request setup can be reported before the
     * future exists.
     */
    ListenableFuture<T> startRequest(NetworkTaskManager.InitRequestHandler initFailCallback);
}
