/*
 * Routes an error from a parallel init step to SdkInitHandler.onParallelError, along with the task
 * list, the shared retry counter, the retry limit and the Single emitter captured at creation.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class RetryErrorConsumer
    implements Consumer
{
    private final List tasks;
    private final AtomicInteger retryCount;
    /**
     * Copied at creation, while the task list and retryCount are shared references that other
     * holders can change.
     */
    private final int maxRetries;
    private final SingleEmitter emitter;

    private RetryErrorConsumer(List list, AtomicInteger count, int retries, SingleEmitter singleemitter)
    {
        tasks = list;
        retryCount = count;
        maxRetries = retries;
        emitter = singleemitter;
    }

    public static Consumer create(List list, AtomicInteger count, int limit, SingleEmitter singleemitter)
    {
        return new RetryErrorConsumer(list, count, limit, singleemitter);
    }

    @Override
    public void accept(Object obj)
    {
        // The value must be a Throwable; every call reuses the same counter, so errors on any task
        // in the run count toward one shared total.
        SdkInitHandler.onParallelError(tasks, retryCount, maxRetries, emitter, (Throwable)obj);
    }
}
