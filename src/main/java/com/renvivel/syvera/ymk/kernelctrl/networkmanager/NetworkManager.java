/*
 * Holds the server domains for content requests and builds request addresses and common request
 * parameters from them. updateUriDomain either fills the production, testbed and HE domains from
 * an init response and picks the active domain by preview mode, or sets the active domain
 * directly. Every Uris method joins that active domain to a fixed service path when called, so
 * results change once the domain is updated. HE addresses are built by putting a domain in place
 * of a placeholder in a template string. It also reports connectivity and defines the response
 * status and task priority enums.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.Globals;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.syvera.ymk.kernelctrl.preference.SdkPreferences;
import com.renvivel.syvera.ymk.utility.SettingHelper;
import com.renvivel.syvera.ymk.widgetpool.aboutPage.AboutPageInfo;
import com.google.common.base.Preconditions;

import java.net.URI;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public final class NetworkManager
{
    public static final int SERVER_MAX_QUERY_COUNT = 30;
    // Placeholders in address templates; replaceDomain substitutes both spellings, and any other
    // casing is left in the string.
    public static final String DYNAMIC_DOMAIN_UPPER_CASE = "${DOMAIN}";
    public static final String DYNAMIC_DOMAIN_LOWER_CASE = "${domain}";
    // Volatile so a domain written by updateUriDomain on one thread is seen by readers on others;
    // all stay null until updateUriDomain runs.
    private static volatile String productionDomain = null;
    private static volatile String testbedDomain = null;
    private static volatile String uriDomain = null;
    private static volatile String heServerDomain = null;

    public static String getCurrentUriDomain()
    {
        return uriDomain;
    }
        

    public static void updateUriDomain(String uriDomainByWebTestBed)
    {
        // Replaces only the active domain; the production, testbed and HE domains from the last
        // init response stay as they were.
        uriDomain = uriDomainByWebTestBed;
    }
    

    /**
     * Update the uri domain field.
     */
    public static void updateUriDomain(InitResponse initResponse)
    {
        productionDomain = initResponse.getProductionDomain();
        testbedDomain = initResponse.getTestbedDomain();
        heServerDomain = initResponse.getHeServerDomain();
        Log.d(NetworkManager.class.getSimpleName(), "Update domain from response, production=" + productionDomain
                + ", testbed=" + testbedDomain + ", heServerDomain=" + heServerDomain);
        // With preview mode enabled the testbed domain becomes active, otherwise the production
        // domain; the choice is made only here, so toggling preview mode later needs another call.
        uriDomain = SdkPreferences.getInstance().isPreviewModeEnabled() ? testbedDomain : productionDomain;
        Log.d(NetworkManager.class.getSimpleName(), "Update domain from response, sUriDomain=" + uriDomain);
    }

    public final static class Uris
    {
        private Uris()
        {
        }

        @SuppressWarnings("SameReturnValue")
        public static String getAppSetting()
        {
            // Before any domain is set, joining the null field gives a string that starts with
            // null, such as null/service/V2/get-app-setting.
            return NetworkManager.getCurrentUriDomain() + "/service/V2/get-app-setting";
        }

        public static String getConditionalInfo()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/get-conditional-info";
        }

        public static String getGenericStoreItemByGuid()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getGenericStoreItemByGuid";
        }

        public static String getGenericStoreItemList()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getGenericStoreItemList";
        }

        public static String getGenericTag()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/channel/getGenericTag";
        }

        public static String getIdSystemData()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getIDSystemData";
        }

        public static String getLookList()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getLookList";
        }

        public static String getMakeupItemByGuids()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getMakeupItemByGuids";
        }

        public static String getMakeupItemByGuidsV2()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getMakeupItemByGuids";
        }

        public static String getMakeupItemListV3()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V3/getMakeupItemList";
        }

        public static String getProductGUIDBySkuGUID()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getProductGUIDBySkuGUID";
        }

        public static String getProductMapping()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getProductMapping";
        }

        public static String getProductMaskByProductGUIDs()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getProductMaskByProductGUIDs";
        }

        public static String getProductMaskList()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getProductMaskList";
        }

        public static String getShadeFinderRecommendInfo()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getShadeFinderRecommendInfo";
        }

        public static String getSkinCareProduct()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/V2/getSkincareProduct";
        }

        public static String getSkuByGuids()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getSkuByGuids";
        }

        public static String getSkuGUIDsByType()
        {
            return NetworkManager.getCurrentUriDomain() + "/service/sdk/getSkuGUIDsByType";
        }
    }

    public final static class Singleton
    {
        static final NetworkManager instance = new NetworkManager();

        private Singleton()
        {
        }
    }

    public static String getHeDomainString(String uri)
    {
        String domain = null;
        try
        {
            domain = SdkPreferences.getInstance().getHeServerDomain();
            Preconditions.checkState(!TextUtils.isEmpty(domain));
            // Uses the HE domain stored in SdkPreferences, not the heServerDomain field that
            // getHeDomainUri reads; an empty stored value fails the check.
            return NetworkManager.replaceDomain(uri, domain);
        } catch (Throwable e)
        {
            Log.e(NetworkManager.class.getSimpleName(), "getHeDomainString failed. domain=" + domain + ", url=" + uri, e);
            // On failure the placeholders are replaced with nothing, so a template like
            // ${DOMAIN}/api becomes /api instead of an exception reaching the caller.
            return NetworkManager.replaceDomain(uri, "");
        }
    }
    public static URI getHeDomainUri(String serviceAddress)
    {
        try
        {
            // A null heServerDomain makes String.replace throw NullPointerException, and a
            // malformed result makes URI.create throw; both land in the catch and yield an empty
            // URI.
            return URI.create(NetworkManager.replaceDomain(serviceAddress, getHeServerDomain()));
        } catch (Throwable e)
        {
            Log.e(NetworkManager.class.getSimpleName(),"getHeDomainUri",e);
            return URI.create("");
        }
    }


    private static String replaceDomain(String uri, String domain)
    {
        // Upper-case placeholder first, then lower-case; each replace swaps every occurrence.
        return uri.replace(DYNAMIC_DOMAIN_UPPER_CASE, domain).replace(DYNAMIC_DOMAIN_LOWER_CASE, domain);
    }

    /**
     * Append platform/product/version info and the language code.
     */
    public static void appendHeaderInfos(HttpRequest httpRequest)
    {
        // Platform, product, version and package parameters are added before the language code.
        appendPlatformProductVersionTypeAndOSVersion(httpRequest);

        // Set appropriate language code
        SettingHelper.setupLanguage(httpRequest, Key.Init.Parameter.LANGUAGE);
    }

    public static void appendPlatformProductVersionTypeAndOSVersion(HttpRequest httpRequest)
    {
        httpRequest.addPara(Key.PLATFORM, SdkConfigLoader.config.parameterPlatform);
        httpRequest.addPara(Key.PRODUCT, SdkConfigLoader.config.parameterProduct);
        httpRequest.addPara(Key.VERSION, SdkConfigLoader.config.parameterVersion);
        httpRequest.addPara(Key.VERSION_TYPE, SdkConfigLoader.config.parameterVersionType);
        httpRequest.addPara(Key.PACKAGE_NAME, AboutPageInfo.getPackageName());
    }

    public static NetworkManager getInstance()
    {
        // Singleton holds the instance in its own class, so it is created on the first call, and
        // JVM class initialization makes that creation happen once.
        return Singleton.instance;
    }

    private NetworkManager()
    {
    }

    public static String getUriDomain()
    {
        // Returns the same field as getCurrentUriDomain.
        return uriDomain;
    }

    public static String getHeServerDomain()
    {
        return heServerDomain;
    }

    public static boolean isConnected()
    {
        Object systemService = Globals.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager)
        {
            // False when the service is missing or not a ConnectivityManager, when there is no
            // active network, or when that network is not connected.
            NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    public enum ResponseStatus
    {
        OK, ERROR, NOTFOUND, EXPIRED, EXCEEDLIMITATION, NOTALLOWED
    }

    public enum TaskPriority
    {
        LOWEST_TASK_PRIORITY, HIGHEST_TASK_PRIORITY
    }

    // Unchecked, so it can be thrown without being declared; it defines no constructor, so it
    // carries no message or cause of its own.
    public static final class StatusErrorException extends RuntimeException
    {
    }
}
