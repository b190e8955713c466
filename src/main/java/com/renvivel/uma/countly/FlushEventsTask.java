/*
 * Takes every event the owner's event store returns and sends them in batches, then logs the total
 * count.
 */
package com.renvivel.uma.countly;

import com.renvivel.common.utility.Log;

import java.util.List;

class FlushEventsTask implements Runnable {

    final CountlyAnalytics owner;
    public FlushEventsTask(CountlyAnalytics owner) { this.owner = owner; }

    @Override public void run() {
        List<EventRecord> events = CountlyAnalytics.getEventStore(this.owner).getEvents();

        // Send the events in batches of 10.
        for (int i = 0, n = events.size(); i < n; i += 10) {
            // Example: 23 events give slices 0-10, 10-20 and 20-23; Math.min keeps the last end
            // within n.
            CountlyAnalytics.sendEvents(this.owner, events.subList(i, Math.min(i + 10, n)));
        }
        Log.d("Countly", "[flushEvents] end. count=" + events.size());
    }
}
