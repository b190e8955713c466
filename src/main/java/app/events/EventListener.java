/*
 * Callback contract: implementers receive each Event passed to onEvent.
 */
package app.events;

import eventmodel.Event;

public interface EventListener {
    void onEvent(Event event);
}
