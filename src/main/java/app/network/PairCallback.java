package app.network;

import core.Origin;

/**
 * Callback that receives an Origin together with an Event in one deliver call.
 */
public interface PairCallback {
    void deliver(Origin origin, Event event);
}
