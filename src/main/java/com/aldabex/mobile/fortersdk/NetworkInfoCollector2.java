/*
 * Builds JSON snapshots of the device's networking state: connectivity-manager networks, local
 * interface addresses, configured and scanned WiFi networks, the current WiFi link, and traffic
 * counters. Option objects passed in by the caller decide which optional keys are gathered. The
 * public collect methods catch failures and return the object built so far. The put helpers throw
 * JSONException back to a caller loop, which drops only that entry. Every InetAddress goes through
 * addressToJson and every proxy through proxyToJson, so both share one output format.
 */
package com.aldabex.mobile.fortersdk;

import static com.aldabex.mobile.fortersdk.ValueUtils.intToIpAddress;
import static com.aldabex.mobile.fortersdk.ValueUtils.isEmptyArray;
import static com.aldabex.mobile.fortersdk.ValueUtils.isEmptyList;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkInfoCollector2 {
    @NonNull
    public static String stripQuotes(@NonNull String ssidWithQuotes) {
        // Removes one pair of surrounding double quotes only when both ends have one. For example,
        // a quoted Home loses its quotes, while a string quoted at one end only is returned
        // unchanged.
        return  ssidWithQuotes.startsWith("\"") && ssidWithQuotes.endsWith("\"") ?
                ssidWithQuotes.substring(1, ssidWithQuotes.length() - 1) : ssidWithQuotes;
    }

    /**
     * Collects information about all the networks known to the connectivity manager
     * @param context Current context
     * @param netsOptions The network options
     * @return JSON array with an entry per network
     */
    @Nullable public static JSONArray collectNetworks(@NonNull Context context, @NonNull JSONObject netsOptions) {
        // Returned as is, possibly empty, when the permission is missing, no connectivity service
        // exists, or a failure ends the scan.
        JSONArray nets = new JSONArray();

        if (DeviceInfoCollector.checkPermissionResult(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return nets;
                }

                Network[] networks = cm.getAllNetworks();
                if (!isEmptyArray(networks)) {
                    for (Network network : networks) {
                        // A JSONException drops only this network. Any other error escapes to the
                        // outer catch and ends the loop, keeping the networks already added.
                        try {
                            JSONObject theNetwork = new JSONObject();
                            LinkProperties linkProperties = cm.getLinkProperties(network);
                            if (linkProperties != null) {
                                // String.valueOf stores a null interface name as the text "null".
                                theNetwork.put("iface", String.valueOf(linkProperties.getInterfaceName()));
                                putLinkAddresses(theNetwork, linkProperties);
                                // The DHCP server address is read only on API R or later and only
                                // when the "dhcpServer" option is true.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && netsOptions.optBoolean("dhcpServer")) {
                                    Inet4Address dhcpAddr = linkProperties.getDhcpServerAddress();
                                    if (dhcpAddr != null) {
                                        theNetwork.put("dhcp", addressToJson(dhcpAddr));
                                    }
                                }
                                ProxyInfo proxyInfo = linkProperties.getHttpProxy();
                                if (proxyInfo != null) {
                                    putProxy(theNetwork, proxyInfo);
                                } else if (network != null) {
                                    JSONObject obj = netsOptions.optJSONObject("proxy");
                                    if (obj != null && obj.optBoolean("useRef")) {
                                        try {
                                            // getProxyForNetwork is looked up reflectively
                                            Object proxy = ConnectivityManager.class
                                                    .getMethod("getProxyForNetwork", Network.class)
                                                    .invoke(cm, network);

                                            if (proxy instanceof ProxyInfo) {
                                                putProxy(theNetwork, (ProxyInfo) proxy);
                                            }
                                        } catch (Throwable ignored) {}
                                    }
                                }
                                putDnsInfo(theNetwork, linkProperties);
                            }

                            // The "trans" and "caps" option arrays list the constant ids to test.
                            // When an array is absent, its key is not written at all.
                            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                            if (caps != null) {
                                JSONArray opt = netsOptions.optJSONArray("trans");
                                if (opt != null) {
                                    putTransports(theNetwork, caps, opt);
                                }
                                opt = netsOptions.optJSONArray("caps");
                                if (opt != null) {
                                    putCapabilities(theNetwork, caps, opt);
                                }
                            }

                            // Marks the network that equals the active one; other networks carry
                            // no "active" key.
                            if (network != null && network.equals(cm.getActiveNetwork())) {
                                theNetwork.put("active", true);
                            }

                            // A network with no link properties, no capabilities and no active
                            // flag stays empty and is left out.
                            if (theNetwork.length() > 0) {
                                nets.put(theNetwork);
                            }

                        } catch (JSONException ignored) {}
                    }
                }

            } catch (Throwable ignored) {}
        }

        return nets;
    }

    /**
     * Collects information about the configured WiFi networks
     * @param configuredNetworks The list of configured networks from {@link WifiManager#getConfiguredNetworks()}
     * @param confNetsOpts The "confNets" field with all the options
     * @return JSON array with an entry per configured network
     */
    @Nullable public static JSONArray collectConfiguredNetworks(@NonNull List<WifiConfiguration> configuredNetworks, @NonNull JSONObject confNetsOpts) {
        JSONArray confNets = new JSONArray();

        // Null entries are skipped and a JSONException drops only that configuration. Every other
        // entry is added with at least ssid, enterprise and security.
        for (WifiConfiguration config : configuredNetworks) {
            if (config == null) {
                continue;
            }
            try {
                JSONObject confNet = new JSONObject();
                confNet.put("ssid", stripQuotes(config.SSID));
                if (config.hiddenSSID) {
                    confNet.put("hidden", true);
                }

                WifiEnterpriseConfig enterpriseConfig = config.enterpriseConfig;
                // True only when an enterprise config exists and its EAP method is not NONE.
                confNet.put("enterprise", enterpriseConfig != null &&
                        enterpriseConfig.getEapMethod() != WifiEnterpriseConfig.Eap.NONE);

                ProxyInfo proxyInfo = config.getHttpProxy();
                if (proxyInfo != null) {
                    confNet.put("proxy", proxyToJson(proxyInfo));
                }

                JSONArray security = new JSONArray();
                // Each set bit in allowedKeyManagement adds the name at the same index of
                // KeyMgmt.strings. For example, bits 1 and 2 set add strings[1] and strings[2].
                // Bits past the table's length are never read.
                for (int i = 0; i < WifiConfiguration.KeyMgmt.strings.length; i++) {
                    if (config.allowedKeyManagement.get(i)) {
                        security.put(WifiConfiguration.KeyMgmt.strings[i]);
                    }
                }

                confNet.put("security", security);

                // Unlike the proxy option in collectNetworks, useRef defaults to true here. Each
                // field is read reflectively in its own try, so a field that is missing or
                // inaccessible omits only its own key.
                if (confNetsOpts.optBoolean("useRef", true)) {
                    try {
                        String creatorName = (String) WifiConfiguration.class.getField("creatorName").get(config);
                        // Empty values and the two literal strings shown are skipped, so only
                        // other creator names are kept. The same filter applies to the modifier
                        // below.
                        if (!TextUtils.isEmpty(creatorName) && !"android.uid.system:1000".equals(creatorName) && !"null".equals(creatorName)) {
                            confNet.put("creator", creatorName);
                        }
                    } catch (Throwable ignored) {}

                    try {
                        String modifierName = (String) WifiConfiguration.class.getField("lastUpdateName").get(config);
                        if (!TextUtils.isEmpty(modifierName) && !"android.uid.system:1000".equals(modifierName) && !"null".equals(modifierName)) {
                            confNet.put("modifier", modifierName);
                        }
                    } catch (Throwable ignored) {}

                    try {
                        boolean trusted = WifiConfiguration.class.getField("trusted").getBoolean(config);
                        confNet.put("trusted", trusted);
                    } catch (Throwable ignored) {}

                    try {
                        boolean validated = WifiConfiguration.class.getField("validatedInternetAccess").getBoolean(config);
                        confNet.put("validated", validated);
                    } catch (Throwable ignored) {}

                    try {
                        String dhcpServer = (String) WifiConfiguration.class.getField("dhcpServer").get(config);
                        if (!TextUtils.isEmpty(dhcpServer)) {
                            confNet.put("dhcpServer", dhcpServer);
                        }
                    } catch (Throwable ignored) {}

                    try {
                        int numAssociation = WifiConfiguration.class.getField("numAssociation").getInt(config);
                        // The association count is stored as read, including zero.
                        confNet.put("assocs", numAssociation);
                    } catch (Throwable ignored) {}

                    try {
                        boolean metered = WifiConfiguration.class.getField("meteredHint").getBoolean(config);
                        confNet.put("metered", metered);
                    } catch (Throwable ignored) {}
                }

                confNets.put(confNet);

            } catch (JSONException ignored) {}
        }

        return confNets;
    }

    /**
     * Collects the all the available network interfaces and gather all the local, non loopback addresses as part of the information
     * @return A JSON containing the network interfaces by name
     * For example,
     * <pre>
     *     {@code
     *          "iface": {
     *              "wlan0": {
     *                  "addrs": [
     *                      {
     *                          "addr": "a:b:c:d:e:f",
     *                          "hostname": "device.example"
     *                      }
     *                  ]
     *              },
     *              "p2p0": {
     *                  "addrs": [
     *                      {
     *                          "addr": "203.0.113.4"
     *                      }
     *                  ]
     *              },
     *              "p2p0-p2p0-0": {
     *                  "addrs": [
     *                      {
     *                          "addr": "fe80::222:22ff:fe22:2222"
     *                      }
     *                  ]
     *              },
     *              "p2p0-p2p0-1": {
     *                  "addrs": [
     *                      {
     *                          "addr": "fe80::222:22ff:fe22:2222"
     *                      }
     *                  ]
     *              }
     *          }
     *     }
     * </pre>
     */
    @Nullable
    public static JSONObject collectInterfaces() {
        // An interface is skipped when it has no addresses or an empty display name. It is kept
        // only if at least one non-loopback address remains. Interfaces sharing a display name
        // overwrite each other's entry.
        JSONObject ifaces = new JSONObject();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces.hasMoreElements()) {
                while (interfaces.hasMoreElements()) {
                    try {
                        NetworkInterface ni = interfaces.nextElement();

                        List<InterfaceAddress> interfaceAddresses = ni.getInterfaceAddresses();
                        if (isEmptyList(interfaceAddresses)) {
                            continue;
                        }

                        String name = ni.getDisplayName();
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }

                        JSONObject theInterface = new JSONObject();
                        JSONArray addresses = new JSONArray();
                        for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                            InetAddress addr = interfaceAddress.getAddress();
                            // Null and loopback addresses are dropped here. Any IPv6 scope suffix
                            // is cut later in addressToJson.
                            if (addr != null && !addr.isLoopbackAddress()) {
                                addresses.put(addressToJson(addr));
                            }
                        }

                        if (addresses.length() > 0) {
                            theInterface.put("addrs", addresses);
                            ifaces.put(name, theInterface);
                        }
                    } catch (JSONException ignored) {}
                }
            }
        } catch (Throwable ignored) {}

        return ifaces;
    }

    /**
     * Host and port are always written. The exclusion list keeps only non-empty entries and is
     * omitted when none remain. A JSONException propagates to the caller.
     */
    public static JSONObject proxyToJson(ProxyInfo proxy) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("host", proxy.getHost());
        result.put("port", proxy.getPort());
        String[] exc = proxy.getExclusionList();
        if (!isEmptyArray(exc)) {
            JSONArray excArr = new JSONArray();
            for (String single : exc) {
                if (!TextUtils.isEmpty(single)) {
                    excArr.put(single);
                }
            }
            if (excArr.length() > 0) {
                result.put("exclusionList", excArr);
            }
        }
        return result;
    }

    public static JSONObject addressToJson(@NonNull InetAddress inetAddress) {
        JSONObject result = new JSONObject();
        try {
            String hostAddress = inetAddress.getHostAddress();
            // getCanonicalHostName may perform a reverse lookup. The name is stored only when it
            // differs from the numeric address text.
            String hostName = inetAddress.getCanonicalHostName();
            if (!TextUtils.equals(hostName, hostAddress)) {
                result.put("hostname", hostName);
            }

            if (inetAddress instanceof Inet6Address) {
                // Drop the scope id suffix
                int percentPos = hostAddress != null ? hostAddress.indexOf("%") : 0;
                if (percentPos > 0) {
                    hostAddress = hostAddress.substring(0, percentPos);
                }
            }

            result.put("addr", hostAddress);

        } catch (JSONException ignored) {}
        return result;
    }

    public static void putLinkAddresses(@NonNull JSONObject nwObj,
                                        @NonNull LinkProperties lp) throws JSONException {
        // Null entries and entries without an address are skipped. "addrs" is written only when at
        // least one address remains.
        List<LinkAddress> linkAddresses = lp.getLinkAddresses();
        if (!isEmptyList(linkAddresses)) {
            JSONArray addrsArr = new JSONArray();
            for (LinkAddress linkAddress : linkAddresses) {
                if (linkAddress == null) {
                    continue;
                }
                InetAddress address = linkAddress.getAddress();
                if (address != null) {
                    addrsArr.put(addressToJson(address));
                }
            }

            if (addrsArr.length() > 0) {
                nwObj.put("addrs", addrsArr);
            }
        }
    }

    public static void putDnsInfo(@NonNull JSONObject nwObj,
                                  @NonNull LinkProperties lp) throws JSONException {
        List<InetAddress> dnsServers = lp.getDnsServers();
        if (!isEmptyList(dnsServers)) {
            JSONArray dnsArr = new JSONArray();
            for (InetAddress dns : dnsServers) {
                if (dns != null) {
                    dnsArr.put(addressToJson(dns));
                }
            }

            if (dnsArr.length() > 0) {
                nwObj.put("dns", dnsArr);
            }
        }

        // The private DNS flag, server name and search domains are written only when true or
        // non-empty, so an absent key means false or none.
        if (lp.isPrivateDnsActive()) {
            nwObj.put("privateDnsActive", true);
        }

        String privateDnsServerName = lp.getPrivateDnsServerName();
        if (!TextUtils.isEmpty(privateDnsServerName)) {
            nwObj.put("privateDnsName", privateDnsServerName);
        }

        String domains = lp.getDomains();
        if (!TextUtils.isEmpty(domains)) {
            nwObj.put("domains", domains);
        }
    }

    public static void putCapabilities(@NonNull JSONObject nwObj,
                                       @NonNull NetworkCapabilities caps,
                                       @NonNull JSONArray requestedCaps) throws JSONException {
        // metered stays null unless NOT_METERED is among the requested ids, in which case it is
        // the inverse of that capability. For example, a request containing NOT_METERED on a
        // network lacking it yields "metered": true and leaves that id out of "caps".
        Boolean metered = null;
        JSONArray capsArr = new JSONArray();
        for (int i = 0; i < requestedCaps.length(); i++) {
            // Entries that are not integers read as -1 and are skipped.
            int cap = requestedCaps.optInt(i, -1);
            if (NetworkCapabilities.NET_CAPABILITY_NOT_METERED == cap) {
                metered = !caps.hasCapability(cap);
            }
            if (cap != -1) {
                if (caps.hasCapability(cap)) {
                    capsArr.put(cap);
                }
            }
        }
        // Written on every call, as an empty array when no requested capability is present.
        nwObj.put("caps", capsArr);
        if (metered != null) {
            nwObj.put("metered", metered);
        }
    }

    public static void putTransports(@NonNull JSONObject nwObj,
                                     @NonNull NetworkCapabilities caps,
                                     @NonNull JSONArray requestedTrans) throws JSONException {
        JSONArray transArr = new JSONArray();
        for (int i = 0; i < requestedTrans.length(); i++) {
            // Follows the same pattern as putCapabilities: non-integer entries read as -1 and are
            // skipped, and only transports the network has are listed. "trans" is written on every
            // call, possibly empty.
            int tran = requestedTrans.optInt(i, -1);
            if (tran != -1) {
                if (caps.hasTransport(tran)) {
                    transArr.put(tran);
                }
            }
        }
        nwObj.put("trans", transArr);
    }

    public static void putProxy(@NonNull JSONObject nwObj,
                                @NonNull ProxyInfo proxyInfo) throws JSONException {
        nwObj.put("proxy", proxyToJson(proxyInfo));
    }

    public static void putScanResults(@NonNull JSONObject wiFiInfoObj,
                                      @NonNull WifiManager wifiManager,
                                      @NonNull Context context,
                                      @NonNull JSONObject wiFiInfoOpts) throws JSONException {
        // Coarse location is accepted only up to API P, while fine location is accepted on any
        // version. Without either, no "scanResults" key is written.
        if (!((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                DeviceInfoCollector.checkPermissionResult(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                DeviceInfoCollector.checkPermissionResult(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (!isEmptyList(scanResults)) {
            JSONArray scanResultsArr = new JSONArray();
            for (ScanResult scanResult : scanResults) {
                if (scanResult == null) {
                    continue;
                }
                try {
                    JSONObject scanResultObj = new JSONObject();
                    // The scan SSID is stored as reported, without stripQuotes.
                    scanResultObj.put("ssid", scanResult.SSID);

                    if (wiFiInfoOpts.optBoolean("frequency")) {
                        scanResultObj.put("freq", scanResult.frequency);
                    }

                    scanResultObj.put("caps", scanResult.capabilities);

                    if (wiFiInfoOpts.optBoolean("channelWidth")) {
                        String[] channelWidths = new String[] { "20MHz", "40MHz", "80MHz", "160MHz", "80+80MHz", "320MHz"};
                        // channelWidth is used as an index into this six-entry table. A value
                        // outside 0 to 5 throws, and that is not a JSONException, so it leaves
                        // this method.
                        scanResultObj.put("channelWidth", channelWidths[scanResult.channelWidth]);
                    }

                    CharSequence venueName = scanResult.venueName;
                    if (!TextUtils.isEmpty(venueName)) {
                        scanResultObj.put("venueName", venueName);
                    }

                    if (wiFiInfoOpts.optBoolean("signalLevel")) {
                        // calculateSignalLevel maps the RSSI onto 100 buckets, giving a value from
                        // 0 to 99.
                        scanResultObj.put("signalLevel", WifiManager.calculateSignalLevel(scanResult.level, 100));
                    }

                    scanResultsArr.put(scanResultObj);

                } catch (JSONException ignored) {}
            }
            // Written whenever the scan list is non-empty, even if every entry was skipped.
            wiFiInfoObj.put("scanResults", scanResultsArr);
        }
    }

    /**
     * Collects the traffic stats from the device
     * @return A JSON containing the traffic information
     */
    @Nullable
    public static JSONObject collectTrafficStats() {
        // Counters are stored exactly as TrafficStats returns them, including its unsupported
        // marker. A failure partway keeps the keys already put.
        JSONObject trStats = new JSONObject();
        try {
            trStats.put("mobileTx", TrafficStats.getMobileTxBytes());
            trStats.put("mobileRx", TrafficStats.getMobileRxBytes());
            trStats.put("totalTx", TrafficStats.getTotalTxBytes());
            trStats.put("totalRx", TrafficStats.getTotalRxBytes());
        } catch (Throwable ignored) {}

        return trStats;
    }

    /**
     * Collects all the WiFi information from the device
     * @param context Current context
     * @return A JSON containing the WiFi information selected by the options
     */
    @Nullable
    public static JSONObject collectWifiInfo(@NonNull Context context, @NonNull JSONObject wiFiInfoOpts) {
        // Keys are added in order: ssid, ipAddr, the optional link fields, DHCP, scan results,
        // then configured networks. A failure at any step stops collection and returns what came
        // before, so an exception from putScanResults also leaves out the configured networks.
        JSONObject wiFiInfoObj = new JSONObject();

        try {
            Context appContext = context.getApplicationContext();
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return wiFiInfoObj;
            }

            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String ssid = connectionInfo.getSSID();
            // Skips the UNKNOWN_SSID placeholder and empty names, then removes surrounding quotes.
            if (!WifiManager.UNKNOWN_SSID.equals(ssid) && !TextUtils.isEmpty(ssid)) {
                wiFiInfoObj.put("ssid", stripQuotes(ssid));
            }

            int ipAddress = connectionInfo.getIpAddress();
            // An int IP of 0 means no address. Values whose top bit is set come out negative and
            // are still valid addresses.
            if (ipAddress != 0) {
                wiFiInfoObj.put("ipAddr", intToIpAddress(ipAddress));
            }

            if (wiFiInfoOpts.optBoolean("frequency")) {
                int freq = connectionInfo.getFrequency();
                if (freq > 0) {
                    // For example, a frequency of 2412 is stored as "2412MHz". Zero or negative
                    // readings are left out.
                    wiFiInfoObj.put("freq", freq + "MHz");
                }
            }

            if (wiFiInfoOpts.optBoolean("linkSpeed")) {
                int linkSpeed = connectionInfo.getLinkSpeed();
                if (linkSpeed > 0) {
                    // The unit text from WifiInfo.LINK_SPEED_UNITS is appended to the positive
                    // speed value.
                    wiFiInfoObj.put("linkSpeed", linkSpeed + WifiInfo.LINK_SPEED_UNITS);
                }
            }

            if (wiFiInfoOpts.optBoolean("signalLevel")) {
                int rssi = connectionInfo.getRssi();
                // Readings at or below -127 are left out.
                if (rssi > -127) {
                    wiFiInfoObj.put("signalLevel", WifiManager.calculateSignalLevel(rssi, 100));
                }
            }

            // Unlike the other WiFi options here, "dhcpInfo" defaults to true. All six addresses
            // go through intToIpAddress and are written even when zero, and the lease duration is
            // stored unchanged.
            if (wiFiInfoOpts.optBoolean("dhcpInfo", true)) {
                DhcpInfo dhcp = wifiManager.getDhcpInfo();
                if (dhcp != null) {
                    JSONObject dhcpObj = new JSONObject();
                    dhcpObj.put("ipAddr", intToIpAddress(dhcp.ipAddress));
                    dhcpObj.put("gw", intToIpAddress(dhcp.gateway));
                    dhcpObj.put("nm", intToIpAddress(dhcp.netmask));
                    dhcpObj.put("dns1", intToIpAddress(dhcp.dns1));
                    dhcpObj.put("dns2", intToIpAddress(dhcp.dns2));
                    dhcpObj.put("dhcpAddr", intToIpAddress(dhcp.serverAddress));
                    dhcpObj.put("leaseDur", dhcp.leaseDuration);
                    wiFiInfoObj.put("dhcp", dhcpObj);
                }
            }

            if (wiFiInfoOpts.optBoolean("scanResults")) {
                putScanResults(wiFiInfoObj, wifiManager, context, wiFiInfoOpts);
            }

            JSONObject confNetsOpts = wiFiInfoOpts.optJSONObject("confNets");
            if (confNetsOpts != null) {
                // Configured networks are read only when the "confNets" option object exists. They
                // are added only when the built array is non-empty.
                @SuppressLint("MissingPermission") List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (!isEmptyList(configuredNetworks)) {
                    JSONArray confNets = collectConfiguredNetworks(configuredNetworks, confNetsOpts);
                    if (confNets.length() > 0) {
                        wiFiInfoObj.put("confNets", confNets);
                    }
                }
            }

        } catch (Throwable ignored) {}

        return wiFiInfoObj;
    }
}
