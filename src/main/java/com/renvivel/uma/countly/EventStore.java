/*
 * All access is synchronized on the store. getEvents hands out a copy, so callers can iterate it
 * while new events arrive, and remove deletes only the records it is given.
 */
package com.renvivel.uma.countly;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The events recorded and not yet sent. */
final class EventStore {
    private final List<EventRecord> events = new ArrayList<>();

    synchronized void logEventWithSegmentation(String key, Map<String, String> segmentation, int count, double sum) {
        events.add(new EventRecord(key, segmentation, count, sum));
    }

    synchronized List<EventRecord> getEvents() {
        return new ArrayList<>(events);
    }

    synchronized void remove(List<EventRecord> sent) {
        events.removeAll(sent);
    }
}
