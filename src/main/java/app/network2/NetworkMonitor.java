/*
 * Reports whether the default network is available to a single listener. start stores the
 * listener, then registers networkCallback with the ConnectivityManager taken from UAirship.k().
 * The callback's onAvailable and onLost forward true and false.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.urbanairship.UAirship;

import logging.ReleaseRunnables;

public class NetworkMonitor {

    public NetworkListener listener;

    /**
     * The listener is stored before registration so events arriving right after registerCallback
     * already reach it.
     */
    public void start(NetworkListener listener) {
        this.listener = listener;
        registerCallback();
    }

    public void registerCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) UAirship.k().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (SecurityException e) {
            // The SecurityException is logged and not rethrown, so start returns normally and the
            // listener never receives events.
            ReleaseRunnables.error(e, "NetworkMonitor failed to register network callback!");
        }
    }

    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // When listener is null, the event is dropped rather than queued.
            if (listener != null) {
                listener.onAvailabilityChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            {
                if (listener != null) {
                    listener.onAvailabilityChanged(false);
                }
            }
        }
    };

    public interface NetworkListener {
        void onAvailabilityChanged(boolean isNetworkAvailable);
    }
}
