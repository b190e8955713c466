/*
 * A thread-safe FIFO of pending events: add appends and then trims to the configured cap, and
 * flush drains everything through DeviceIds.dispatchEvent.
 */
package com.aldabex.mobile.fortersdk;

import app.model.SdkConfig;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events waiting to be sent; a flush hands each one to DeviceIds.dispatchEvent.
 */
public final class EventBuffer {
    public final ConcurrentLinkedQueue<EventData> queue = new ConcurrentLinkedQueue<>();

    public void add(EventData event) {
        queue.add(event);
        // The config is read on every add. With no config yet, or a negative cap, nothing is
        // dropped. With a cap of 2 and a third event added, the oldest is polled away.
        SdkConfig config = DeviceIds.getInstance().getSdkConfig();
        // The oldest events give way once BUFFER_MAX_EVENTS is exceeded.
        while (config != null && config.getBufferMaxEvents() >= 0 && queue.size() > config.getBufferMaxEvents()) {
            queue.poll();
        }
    }

    /**
     * Returns true when at least one event was handed to the request manager.
     */
    public boolean flush() {
        boolean sent = false;
        EventData event;
        while ((event = queue.poll()) != null) {
            // The |= does not short-circuit, so every event is dispatched even after a success. An
            // event leaves the queue whether or not its dispatch succeeds, and events added during
            // a flush are drained too.
            sent |= DeviceIds.getInstance().dispatchEvent(event);
        }
        return sent;
    }
}
