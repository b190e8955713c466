/*
 * Callback for a request keyed by requestId, receiving a Response on success or completion, or an
 * Exception on failure.
 */
package app.callbacks;

import app.network4.Response;

public interface ResultCallback {
    void onSuccess(String requestId, Response response);

    void onComplete(String requestId, Response response);

    void onError(String requestId, Exception e);
}
