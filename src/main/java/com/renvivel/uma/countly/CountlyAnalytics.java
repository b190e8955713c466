/*
 * One lazily built instance, reached through INSTANCE, runs all recording and flushing in order on
 * its own thread. init must come first, because logKeyValue reads its context and session provider
 * to build the connection queue. Until logKeyValue runs, flushes send nothing and events stay
 * stored. Sent events leave the store only after the server accepts them.
 */
package com.renvivel.uma.countly;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.renvivel.uma.UmaCore;
import com.renvivel.uma.UniqueIdProvider;
import com.renvivel.uma.internal.SessionInfoProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Countly client under UMA's trackers: events are stored on its thread and sent in batches by the connection queue.
 */
public final class CountlyAnalytics {
    public static final Supplier<CountlyAnalytics> INSTANCE = Suppliers.memoize(CountlyAnalytics::new);

    /** Progress of a flush. */
    public interface FlushListener {
        void onFlushDone();

        void onFlushProgress(int progress);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new CountlyThreadFactory(this));
    private final EventStore eventStore = new EventStore();
    private volatile EventStore delegate;
    private volatile Context context;
    private volatile SessionInfoProvider sessionInfoProvider;
    private volatile ConnectionQueue connectionQueue;

    private CountlyAnalytics() {
    }

    public void init(Context context, SessionInfoProvider sessionInfoProvider) {
        this.context = context;
        this.sessionInfoProvider = sessionInfoProvider;
        this.delegate = eventStore;
    }

    /** UMA's init hands the server URL and the app key through this call. */
    public void logKeyValue(String serverUrl, String appKey) {
        // Replaces any earlier queue, so a later call redirects all future sends.
        connectionQueue = new ConnectionQueue(serverUrl, appKey, UniqueIdProvider.getId(context), sessionInfoProvider);
    }

    public void logEvent(String key) {
        logEventWithSegmentation(key, null, 1, 0);
    }

    public void logEventWithSegmentation(String key, Map<String, String> segmentation, int count, double sum) {
        executor.execute(new RecordEventTask(this, key, segmentation, count, sum));
    }

    public void onStart() {
        executor.execute(new UpdateRunnable(this));
    }

    public void onStop() {
        flush();
    }

    public void onTerminate() {
        flush();
        // flush is queued before shutdown, so it still runs; any task submitted afterwards is
        // rejected by the executor.
        executor.shutdown();
    }

    public void flush() {
        executor.execute(new FlushEventsTask(this));
    }

    void scheduleFlush() {
        // An eventQueueSize of 0 turns the check off; with 20, the 20th stored event triggers a
        // flush. getEvents copies the list just to count it.
        if (UmaCore.eventQueueSize > 0 && eventStore.getEvents().size() >= UmaCore.eventQueueSize) {
            flush();
        }
    }

    void update() {
        // Runs the flush task on the calling thread instead of queuing it.
        new FlushEventsTask(this).run();
    }

    static EventStore getEventStore(CountlyAnalytics owner) {
        return owner.eventStore;
    }

    static EventStore getDelegate(CountlyAnalytics owner) {
        return owner.delegate;
    }

    static void sendEvents(CountlyAnalytics owner, List<EventRecord> events) {
        ConnectionQueue queue = owner.connectionQueue;
        if (queue != null && queue.send(events)) {
            // EventRecord does not override equals, so removal matches the very records that were
            // sent, and events stored meanwhile stay.
            owner.eventStore.remove(events);
        }
    }
}
