/*
 * Runs analytics work for UMA on one named background thread. start stores the application context
 * and submits the FutureCallable future first, so every later record or flush task runs after it
 * in submission order on that same thread. recordEvent and flush drop their work while the flusher
 * is stopped or logging is switched off. Each event's params are copied, with the current userId
 * added, before the copy is handed to the thread.
 */
package com.renvivel.syvera.ymk.clflurry;

import android.content.Context;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.uma.UmaCore;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's analytics events through UMA to the Countly server of the SDK config, on one
 * background thread.
 */
public final class ClflurryFlusher {
    public static volatile String userId;
    /**
     * Read on every recordEvent through isDisabled, so clearing it stops new events at once
     * without stopping the flusher.
     */
    public static volatile boolean needToLogEvents = true;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(NamedThreadFactory.withName("ClflurryFlusher"));
    private static volatile Context context;
    private static volatile ListenableFutureTask<Object> initFuture;
    private static volatile boolean started;

    private ClflurryFlusher() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        ClflurryFlusher.context = context.getApplicationContext();
        initFuture = ListenableFutureTask.create((Callable<Object>) FutureCallable.getInstance());
        EXECUTOR.execute(initFuture);
        started = true;
    }

    /**
     * Reads the context that start stored and the SDK config; a second run leaves UMA unchanged,
     * because UmaCore.init returns early once its tracker is set.
     */
    static Object startup() {
        UmaCore.init(context, SdkConfigLoader.config.countlyId, SdkConfigLoader.config.countlyDomain);
        Log.d("CLFlurryAgentHelper", "startup. server=" + SdkConfigLoader.config.countlyDomain);
        return Boolean.TRUE;
    }

    public static synchronized void stop() {
        started = false;
    }

    public static ListenableFuture<Object> getInitFuture() {
        return initFuture;
    }

    public static boolean isDisabled() {
        return !started || !needToLogEvents;
    }

    public static void recordEvent(BaseEvent event) {
        if (isDisabled()) {
            return;
        }
        // Copies the params so adding user_id never alters the event's own map; a param already
        // named user_id is overwritten.
        Map<String, String> params = event.getParams() != null ? new HashMap<>(event.getParams()) : new HashMap<>();
        if (userId != null) {
            params.put("user_id", userId);
        }
        EXECUTOR.execute(new RecordEventTask(params, event));
    }

    public static void flush() {
        if (started) {
            // Queued behind any record tasks already submitted, so those events reach UMA before
            // its flush.
            EXECUTOR.execute(UmaCore::flush);
        }
    }
}
