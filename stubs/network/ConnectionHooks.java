// Stand-in for the network-monitoring hook that instruments the SDK's connections; no monitor runs here.
package network;

import java.net.HttpURLConnection;

public final class ConnectionHooks {
    public static void beforeDisconnect(HttpURLConnection connection) {
    }
}
