/*
 * Reports the device's current network. getActiveNetworkInfo returns the raw NetworkInfo, while
 * getNetworkTypeName turns the active network into a text label. The label comes from
 * NetworkCapabilities first. When those give no listed transport, it comes from the older
 * NetworkInfo type. Any exception yields "FAILURE".
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;

public abstract class ConnectivityUtils {
    /**
     * Returns null when the connectivity service is unavailable, so callers must check for null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context activity) {
        // "connectivity" is the name behind Context.CONNECTIVITY_SERVICE, so the cast to
        // ConnectivityManager holds.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService("connectivity");
        if (manager != null) {
            return manager.getActiveNetworkInfo();
        }
        return null;
    }

    public static String getNetworkTypeName(Context activity) {
        try {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService("connectivity");
            if (manager != null) {
                Network connection = manager.getActiveNetwork();
                if (connection != null) {
                    NetworkCapabilities connectionCapabilities = manager.getNetworkCapabilities(connection);
                    if (connectionCapabilities != null) {
                        // 12 is NET_CAPABILITY_INTERNET
                        if (!connectionCapabilities.hasCapability(12)) {
                            // A network without internet capability is reported as Offline at
                            // once, with no transport or fallback check.
                            return "Offline";
                        }
                        // Every matching transport is collected, so a network with several
                        // transports gets a joined label. For example, WiFi plus VPN is added in
                        // that order and joined as "WiFi_VPN".
                        ArrayList<String> connectionTypes = new ArrayList<>();
                        if (connectionCapabilities.hasTransport(0)) {
                            connectionTypes.add("Mobile");
                        }
                        if (connectionCapabilities.hasTransport(1)) {
                            connectionTypes.add("WiFi");
                        }
                        if (connectionCapabilities.hasTransport(2)) {
                            connectionTypes.add("Bluetooth");
                        }
                        if (connectionCapabilities.hasTransport(3)) {
                            connectionTypes.add("Ethernet");
                        }
                        if (connectionCapabilities.hasTransport(4)) {
                            connectionTypes.add("VPN");
                        }
                        if (connectionCapabilities.hasTransport(5)) {
                            connectionTypes.add("WiFiAware");
                        }
                        if (connectionCapabilities.hasTransport(6)) {
                            connectionTypes.add("LoWPAN");
                        }
                        // If no listed transport matched, control falls through to the NetworkInfo
                        // check below instead of returning.
                        if (connectionTypes.size() > 0) {
                            return TextUtils.join("_", connectionTypes);
                        }
                    }
                }
                // Fallback for when the active network or its capabilities are null, or carry none
                // of the listed transports. Only a connected network with one of the five listed
                // type codes gets a label here.
                NetworkInfo activeNetworkInfoData = manager.getActiveNetworkInfo();
                if (activeNetworkInfoData != null && activeNetworkInfoData.isConnected()) {
                    if (activeNetworkInfoData.getType() == 0) {
                        return "Mobile";
                    }
                    if (activeNetworkInfoData.getType() == 1) {
                        return "WiFi";
                    }
                    if (activeNetworkInfoData.getType() == 7) {
                        return "Bluetooth";
                    }
                    if (activeNetworkInfoData.getType() == 9) {
                        return "Ethernet";
                    }
                    if (activeNetworkInfoData.getType() == 17) {
                        return "VPN";
                    }
                }
                // Reached when nothing is connected or the type code is not one of the five
                // listed, so unknown types are also reported as Offline.
                return "Offline";
            }
        } catch (Exception e) {
        }
        // Returned when the connectivity service is null or anything above throws; the empty catch
        // discards the exception.
        return "FAILURE";
    }
}
