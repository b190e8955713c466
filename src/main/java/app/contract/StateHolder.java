/*
 * Exposes a flow of WebAppStatus values and a reset operation.
 */
package app.contract;

import kotlinx.coroutines.flow.Flow;

public interface StateHolder {
    Flow<WebAppStatus> getState();
    void reset();
}
