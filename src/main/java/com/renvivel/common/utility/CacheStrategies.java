/*
 * Defines how a request's result is built from cache and network. A CacheHandler exposes the
 * cache's meta, a cached read and a write-back of a network response, and each Strategy turns a
 * handler plus a network Single into a Single of the result.
 */
package com.renvivel.common.utility;

import com.renvivel.common.cache.CacheProviders.Meta;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;

/**
 * How a request combines its cache with the network.
 */
public final class CacheStrategies {
    private CacheStrategies() {
    }

    /**
     * Result is what the caller receives; NetworkResponse is the raw reply that updateCache turns
     * into a Result.
     */
    public interface CacheHandler<Result, NetworkResponse> {
        Meta getCacheMeta();

        ListenableFuture<Result> getFromCache();

        Result updateCache(NetworkResponse response);
    }

    public abstract static class DataHandler<Result, NetworkResponse> implements CacheHandler<Result, NetworkResponse> {
    }

    public enum Strategy {
        /**
         * Always asks the network; its response goes through the handler's updateCache.
         */
        ALWAYS_NETWORK {
            @Override
            public <Result, NetworkResponse> Single<Result> create(CacheHandler<Result, NetworkResponse> handler, Single<NetworkResponse> network) {
                // The cache is never read here. The result is whatever updateCache returns for the
                // response, and a network error passes through unchanged.
                return network.map(handler::updateCache);
            }
        };

        public abstract <Result, NetworkResponse> Single<Result> create(CacheHandler<Result, NetworkResponse> handler, Single<NetworkResponse> network);
    }
}
