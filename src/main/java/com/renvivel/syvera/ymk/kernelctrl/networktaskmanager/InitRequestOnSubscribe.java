/*
 * Captures the arguments of a parallel init run and hands them to SdkInitHandler.initParallelly
 * each time a Single built from it is subscribed. The flag, error list, retry counter and
 * disposable container are object references, so they are the caller's own objects and are shared
 * by every subscription. Nothing here resets them, so a second subscription starts from whatever
 * state the first left.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class InitRequestOnSubscribe
    implements SingleOnSubscribe
{
    private final Collection tasks;
    private final boolean forceInit;
    private final NetworkTaskManager.InitRequestHandler handler;
    private final AtomicBoolean initialized;
    private final List errors;
    private final AtomicInteger retryCount;
    /**
     * A plain int fixed at creation, unlike retryCount, which is a shared mutable counter.
     */
    private final int maxRetries;
    private final CompositeDisposable disposables;

    private InitRequestOnSubscribe( Collection collection, boolean force, NetworkTaskManager.InitRequestHandler handler, AtomicBoolean initialized, List errors, AtomicInteger count, int retries, CompositeDisposable disposables )
    {
        tasks = collection;
        forceInit = force;
        this.handler = handler;
        this.initialized = initialized;
        this.errors = errors;
        this.retryCount = count;
        this.maxRetries = retries;
        this.disposables = disposables;
    }

    public static  SingleOnSubscribe create(Collection tasks, boolean force, NetworkTaskManager.InitRequestHandler handler, AtomicBoolean initialized, List list, AtomicInteger count, int limit, CompositeDisposable disposables )
    {
        return new InitRequestOnSubscribe(tasks, force, handler, initialized, list, count, limit, disposables);
    }

    @Override
    public void subscribe(SingleEmitter emitter)
    {
        // The emitter is passed last; this class neither emits nor checks disposal, so the
        // Single's outcome rests entirely on initParallelly.
        SdkInitHandler.initParallelly(tasks, forceInit, handler, initialized, errors, retryCount, maxRetries, disposables, emitter);
    }
}
