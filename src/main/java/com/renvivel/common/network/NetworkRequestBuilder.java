package com.renvivel.common.network;

import com.renvivel.common.utility.CacheStrategies;
import io.reactivex.Single;

/**
 * Builder for building request with request priority and cache strategy.
 *
 * @param <T> Result type.
 * @see com.renvivel.common.utility.CacheStrategies
 * @see com.renvivel.common.network.NetworkTaskManager.TaskPriority
 */

public abstract class NetworkRequestBuilder<T>
{
    /**
     * By default each request goes to the network at NORMAL priority unless the caller changes it.
     */
    protected CacheStrategies.Strategy strategy = CacheStrategies.Strategy.ALWAYS_NETWORK;
    protected NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

    public abstract Single<T> build();

    /**
     * Set request priority.
     *
     * @param priority Request priority.
     * @return This builder.
     */
    public NetworkRequestBuilder<T> setPriority(NetworkTaskManager.TaskPriority priority)
    {
        // Not checked for null here; NetworkTask rejects a null priority when the task is built.
        this.priority = priority;
        return this;
    }

    /**
     * Set cache strategy.
     *
     * @param strategy Cache strategy.
     * @return This builder.
     */
    public NetworkRequestBuilder<T> setStrategy(CacheStrategies.Strategy strategy)
    {
        this.strategy = strategy;
        return this;
    }
}
