/*
 * Static helpers that read the device's network state through Android connectivity and Wi-Fi
 * services and return it as strings or JSON. They cover interface addresses, proxy settings,
 * connection type, availability, metering, the current SSID and a summary of saved Wi-Fi
 * configurations. Each method catches its own failures and returns a fallback, such as "N/A",
 * "FAILURE", false, null, or an empty or partial JSONObject, instead of throwing. Fields and
 * methods that may be absent are looked up by reflection and skipped when missing, so
 * getWifiConfigs and getProxySettings degrade one field at a time.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NetworkInfoCollector
{
    /**
     * Shared instance that getWifiSsid falls back to when WifiManager gives no usable SSID.
     */
    public static final SsidSource memSSID = new SsidSource();

    /**
     * The SSID of the active Wi-Fi network as its capabilities report it, or "N/A".
     */
    public static final class SsidSource
    {
        /**
         * Any transport other than Wi-Fi, null capabilities, or any exception thrown along the way
         * produces the fallback.
         */
        public String getSsid(Context context)
        {
            try
            {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                if (capabilities != null && capabilities.getTransportInfo() instanceof android.net.wifi.WifiInfo)
                {
                    return ((android.net.wifi.WifiInfo) capabilities.getTransportInfo()).getSSID();
                }
            }
            catch (Exception e)
            {
                /* fail-safe */
            }
            return "N/A";
        }
    }
    /**
     * Builds one entry per interface display name that has at least one address. Each address is
     * put under that same name, so the result keeps the last address enumerated for each
     * interface. Interfaces without addresses are left out.
     */
    public static JSONObject getNetworkInterfaces()
    {
        try
        {
            Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces();
            JSONObject result = new JSONObject();
            NetworkInterface intf;
            while (list.hasMoreElements())
            {
                intf = list.nextElement();
                Enumeration<InetAddress> ias = intf.getInetAddresses();
                if (ias.hasMoreElements())
                {
                    String name = intf.getDisplayName();
                    InetAddress inetAddress;
                    while (ias.hasMoreElements())
                    {
                        inetAddress = ias.nextElement();
                        JSONObject jsonObject = new JSONObject();
                        // getCanonicalHostName may perform a reverse name lookup, so this call can
                        // block on the network.
                        jsonObject.put(/* hostname */ "hostname", inetAddress.getCanonicalHostName());
                        jsonObject.put(/* addr */ "addr", inetAddress.getHostAddress());
                        result.put(name, jsonObject);
                    }
                }
            }
            return result;
        }
        catch (Exception e)
        {
            // Any failure discards the entries already gathered and returns an empty object.
            return new JSONObject();
        }
    }

    /**
     * Returns {host, port, exclusions}. It first tries the public getDefaultProxy. If that gives
     * no proxy or throws, it falls back to a reflective getProxy call that returns a
     * ProxyProperties object. It returns null when that method is absent, returns null, yields a
     * null host, or anything throws.
     */
    public static String[] getProxySettings(Context context)
    {
        try
        {
            ProxyInfo proxy = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getDefaultProxy();
            if (proxy != null)
            {
                return new String[] { proxy.getHost(), String.valueOf(proxy.getPort()), proxy.getExclusionList() != null? EventUtils.join(proxy.getExclusionList()) : "" };
            }
        }
        catch (Exception e)
        {
            // pass
        }
        try
        {
            Method getProxy;
            try
            {
                getProxy = ConnectivityManager.class.getMethod("getProxy");
            }
            catch (NoSuchMethodException e)
            {
                return null;
            }

            Object proxyProperties = getProxy.invoke((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));

            if (proxyProperties == null)
            {
                return null;
            }
            String[] proxySettings = new String[3];
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            proxySettings[0] = (String)proxyPropertiesClass.getMethod("getHost").invoke(proxyProperties);
            proxySettings[1] = String.valueOf(proxyPropertiesClass.getMethod("getPort").invoke(proxyProperties));
            proxySettings[2] = (String)proxyPropertiesClass.getMethod("getExclusionList").invoke(proxyProperties);

            return (proxySettings[0] != null ? proxySettings : null);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Both branches read the same active network info, so only its type decides the result.
     * Connected Wi-Fi gives "WiFi" and connected mobile gives "DATA". Anything else, including
     * ethernet or no network, gives "OFFLINE", and an exception gives "FAILURE".
     */
    public static String getNetworkType(Context context)
    {
        String networkType;
        try
        {
            NetworkInfo wifiNetworkInfo = ConnectivityUtils.getActiveNetworkInfo(context);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected() &&
                    wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                networkType = "WiFi";
            }
            else
            {
                NetworkInfo dataNetworkInfo = ConnectivityUtils.getActiveNetworkInfo(context);
                if (dataNetworkInfo != null && dataNetworkInfo.isConnected() &&
                        dataNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    networkType = "DATA";
                }
                else
                {
                    networkType = "OFFLINE";
                }
            }
        }
        catch (Exception e)
        {
            networkType = "FAILURE";
        }
        return networkType;
    }

    /**
     * Prefers NetworkCapabilities: the result is true only if the active network has internet
     * capability over cellular, Wi-Fi or ethernet. The legacy NetworkInfo check runs only when
     * there is no active network or it has no capabilities. A missing ConnectivityManager or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null)
            {
                return false;
            }

            Network network = connectivityManager.getActiveNetwork();
            if (network != null)
            {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null)
                {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected())
            {
                return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                        networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                        networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
            }
        }
        catch (Exception e)
        {
            // pass
        }
        return false;
    }

    /**
     * Returns "true" or "false" as text, or "N/A" if the lookup throws.
     */
    public static String getMeteredState(Context context)
    {
        try
        {
            return String.valueOf(((ConnectivityManager)context.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered());
        }
        catch (Exception e)
        {
            return "N/A";
        }
    }

    /**
     * Tries WifiManager first. The placeholder "<unknown ssid>" falls through to memSSID, and so
     * does any exception, including equals on a null SSID. A usable SSID is returned exactly as
     * the platform reports it, usually wrapped in double quotes.
     */
    public static String getWifiSsid(final Context context)
    {
        try
        {
            String ssid = ((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
            if (!ssid.equals("<unknown ssid>"))
            {
                return ssid;
            }
        }
        catch (Exception e)
        {
            /* fail-safe */
        }
        return memSSID.getSsid(context);
    }

    /**
     * Puts one JSON entry per saved Wi-Fi configuration under "networks", then adds aggregate
     * counters to the result. The "networks" array is attached before it is filled, so entries
     * built so far are still present if a later step returns early.
     */
    public static JSONObject getWifiConfigs(final Context context)
    {
        JSONObject result = new JSONObject();
        try
        {
            List<WifiConfiguration> list = ((WifiManager)context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE)).getConfiguredNetworks();
            JSONArray wifis = new JSONArray();
            result.put("networks", wifis);
            if (list == null)
            {
                // no saved networks: still report zero counts
                list = Collections.emptyList();
            }

            int validatedNetwork = 0;
            int hiddenCount = 0;
            int enterpriseCount = 0;
            int customCount = 0;
            int meteredHintCount = 0;
            int associations = 0;


            // Each of these fields is looked up by reflection on its own. A field stays null when
            // the platform lacks it or denies access, and then only that field's per-network read
            // is skipped.
            Field creatorName = null;
            Field lastUpdateName = null;
            Field validated = null;
            Field defaultGwMacAddress = null;
            Field numAssociation = null;
            Field meteredHint = null;
            try
            {
                creatorName = WifiConfiguration.class.getField("creatorName");
            }
            catch (Throwable e)
            {
                // pass
            }
            try
            {
                lastUpdateName = WifiConfiguration.class.getField("lastUpdateName");
            }
            catch (Throwable e)
            {
                // pass
            }
            try
            {
                validated = WifiConfiguration.class.getField("validatedInternetAccess");
            }
            catch (Throwable e)
            {
                // pass
            }
            try
            {
                defaultGwMacAddress = WifiConfiguration.class.getField("defaultGwMacAddress");
            }
            catch (Throwable e)
            {
                // pass
            }
            try
            {
                numAssociation = WifiConfiguration.class.getField("numAssociation");
            }
            catch (Throwable e)
            {
                // pass
            }
            try
            {
                meteredHint = WifiConfiguration.class.getField("meteredHint");
            }
            catch (Throwable e)
            {
                // pass
            }

            for (WifiConfiguration i : list)
            {
                JSONObject each = new JSONObject();

                // An unexpected throw for one network returns at once with the networks gathered
                // so far and none of the counters, because the counters are written only after the
                // loop.
                try
                {

                    String sSID = null;
                    sSID = i.SSID;
                    each.put(/* ssid */ "ssid", sSID);

                    boolean isHidden = false;
                    isHidden = i.hiddenSSID;
                    // hidden, enterprise and meteredHint are written only when true, so their
                    // absence means false or unavailable. Their counters count the same cases.
                    if (isHidden)
                    {
                        hiddenCount++;
                        each.put(/* hidden */ "hidden", isHidden);
                    }

                    boolean isEnterpriseConf = false;
                    // A configuration counts as enterprise when it has an enterprise config whose
                    // EAP method is not NONE.
                    if (i.enterpriseConfig != null && i.enterpriseConfig.getEapMethod() != WifiEnterpriseConfig.Eap.NONE)
                    {
                        isEnterpriseConf = true;
                    }
                    if (isEnterpriseConf)
                    {
                        enterpriseCount++;
                        each.put(/* enterprise */ "enterprise", isEnterpriseConf);
                    }

                    ProxyInfo proxyInfo = null;
                    proxyInfo = i.getHttpProxy();
                    if (proxyInfo != null)
                    {
                        // The proxy is stored as a [host, port, exclusions] array with the port as
                        // a number, whereas getProxySettings returns the port as text.
                        List<Serializable> proxySettings = Arrays.asList(
                                proxyInfo.getHost(),
                                proxyInfo.getPort(),
                                proxyInfo.getExclusionList() != null? EventUtils.join(proxyInfo.getExclusionList()) : "" );
                        JSONArray proxies = new JSONArray(proxySettings);
                        each.put(/* proxy */ "proxy", proxies);
                    }

                    String creatorNameStr = null;

                    // A null value, the text "null" and "android.uid.system:1000" are all treated
                    // as no creator, and the creator is then written as null. Any other name adds
                    // one to customCount.
                    if (creatorName != null)
                    {
                        try
                        {
                            creatorNameStr = (String)creatorName.get(i);
                            if (creatorNameStr != null
                                    && !"null".equals(creatorNameStr)
                                    && !"android.uid.system:1000".equals(creatorNameStr))
                            {
                                customCount++;
                            }
                            else
                            {
                                creatorNameStr = null;
                            }
                            each.put(/* creator */ "creator", creatorNameStr);
                        } catch (Throwable e) {/*pass*/}
                    }

                    // A last modifier outside those same three values adds to customCount only
                    // when no creator name was kept. Each network therefore counts at most once:
                    // creator A with modifier B counts 1, not 2.
                    if (lastUpdateName != null)
                    {
                        try
                        {
                            String lastUpdateNameStr = (String)lastUpdateName.get(i);
                            if (lastUpdateNameStr != null
                                    && !"null".equals(lastUpdateNameStr)
                                    && !"android.uid.system:1000".equals(lastUpdateNameStr))
                            {
                                if (creatorNameStr == null)
                                {
                                    customCount++;
                                }
                            }
                            else
                            {
                                lastUpdateNameStr = null;
                            }
                            each.put(/* lastModifier */ "lastModifier", lastUpdateNameStr);
                        } catch (Throwable e) {/*pass*/}
                    }

                    boolean validatedNet = false;
                    if (validated != null)
                    {
                        try
                        {
                            // validated is written whether it is true or false; only true adds to
                            // validatedNetwork.
                            validatedNet = (boolean)validated.getBoolean(i);
                            each.put(/* validated */ "validated", validatedNet);
                            if (validatedNet)
                            {
                                validatedNetwork++;
                            }
                        } catch (Throwable e) {/*pass*/}
                    }

                    String defaultGwMac = null;
                    if (defaultGwMacAddress != null)
                    {
                        try
                        {
                            defaultGwMac = (String)defaultGwMacAddress.get(i);
                            // The text "null" becomes a real null before it is written.
                            if ("null".equals(defaultGwMac)) {defaultGwMac = null;}
                            each.put(/* defaultGatewayMac */ "defaultGatewayMac", defaultGwMac);
                        } catch (Throwable e) {/*pass*/}
                    }

                    // Collects the KeyMgmt.strings names whose index bit is set in
                    // allowedKeyManagement. For example, bits 0 and 2 set give [strings[0],
                    // strings[2]]. An empty array means no bit was set.
                    JSONArray securityModes = new JSONArray();
                    for (int j = 0; j < WifiConfiguration.KeyMgmt.strings.length; j++)
                    {
                        if (i.allowedKeyManagement.get(j))
                        {
                            securityModes.put(WifiConfiguration.KeyMgmt.strings[j]);
                        }
                    }
                    each.put(/* security */ "security", securityModes);

                    // Each entry keeps its own association count, while associations sums the
                    // counts over all networks.
                    if (numAssociation != null)
                    {
                        try
                        {
                            int numAssociationC = (int)numAssociation.getInt(i);
                            associations += numAssociationC;
                            each.put(/* associations */ "associations", numAssociationC);
                        } catch (Throwable e) {/*pass*/}
                    }

                    boolean meteredHintBool = false;
                    if (meteredHint != null)
                    {
                        try
                        {
                            meteredHintBool = (boolean)meteredHint.getBoolean(i);
                            if (meteredHintBool)
                            {
                                meteredHintCount++;
                                each.put(/* meteredHint */ "meteredHint", meteredHintBool);
                            }
                        } catch (Throwable e) {/*pass*/}
                    }

                    wifis.put(each);
                } catch (Throwable e)
                {
                    // pass
                    return result;
                }
            }

            // Reached only after every network was processed, so the counters always cover the
            // whole list.
            try
            {
                result.put(/* validatedNetwork */ "validatedNetwork", validatedNetwork);
                result.put(/* hidden */ "hidden", hiddenCount);
                result.put(/* enterprise */ "enterprise", enterpriseCount);
                result.put(/* custom */ "custom", customCount);
                result.put(/* meteredHint */ "meteredHint", meteredHintCount);
                result.put(/* associations */ "associations", associations);
            } catch (Throwable e) {/*pass*/}

            return result;
        }
        catch (Throwable e)
        {
            /*  fail-safe */
        }
        // An outer failure, such as a missing WifiManager, returns whatever result holds: empty,
        // or with only the networks array.
        return result;
    }
}
