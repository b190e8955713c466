/*
 * Builds an IntentFilter for the Wi-Fi network state change broadcast.
 */
package net.zennora;

import android.content.IntentFilter;

public final class WifiStateFilterFactory {

    public static final WifiStateFilterFactory INSTANCE = new WifiStateFilterFactory();


    /**
     * Each call returns a new filter.
     */
    public final IntentFilter createWifiStateFilter() {
        return new IntentFilter("android.net.wifi.STATE_CHANGE");
    }
}
