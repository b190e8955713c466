/*
 * Analytics sink contract: dispatch sends a payload, while register and unregister pair a key and
 * token with an error callback.
 */
package app.logging2;

import analysis.outcome.ErrorCallback;
import analysis.outcome.ResultCallback;

public interface TrackingSink {
    void dispatch(ResultCallback analyticsPayload);
    void register(String key, String token, ErrorCallback tokenNotifier);
    void unregister(String key, String token, ErrorCallback errorNotifier);
}
