/*
 * Holds one SDK setup. Identity, session, version and switch values are plain fields. Tuning
 * options live as string entries in a ConfigMap and are read back through typed getters. The main
 * constructor sets the merchant and app ids, takes the version from DeviceInfoCollector, then
 * writes defaults through applyDefaults, so each settings-backed getter finds its key. The copy
 * constructor gives the new instance its own ConfigMap built from the other's settings.
 */
package app.model;

import com.aldabex.mobile.fortersdk.SdkFlag;
import com.aldabex.mobile.fortersdk.DeviceInfoCollector;
import com.aldabex.mobile.fortersdk.ConfigMap;

public class SdkConfig {
    /**
     * Starts null, but the main constructor assigns it straight away; the copy constructor takes
     * the other's value as is.
     */
    public String merchantId = null;
    public String appId;
    public String sessionToken;
    /**
     * Boxed and starts null; only the copy constructor assigns it here, so getDebugEnabled can
     * return null and unboxing that result would throw.
     */
    public Boolean debugEnabled = null;
    public String sdkVersion;
    /**
     * Kept as fields rather than settings entries, so applyDefaults never resets them; both start
     * true.
     */
    public boolean sendEnabled = true;
    public boolean defaultEnabled = true;
    public int mode;
    /**
     * Each instance starts with its own map, which applyDefaults then fills.
     */
    public ConfigMap settings = new ConfigMap();

    public SdkConfig(String merchantId, String appId) {
        setMerchantId(merchantId);
        setAppId(appId);
        // The version comes from DeviceInfoCollector, not from the caller.
        setSdkVersion(DeviceInfoCollector.getSdkVersion());
        // Runs last in construction, and because it is final a subclass cannot replace it while
        // the object is being built.
        applyDefaults();
    }

    public SdkConfig(SdkConfig other) {
        merchantId = other.merchantId;
        appId = other.appId;
        sessionToken = other.sessionToken;
        sdkVersion = other.sdkVersion;
        debugEnabled = other.debugEnabled;
        sendEnabled = other.sendEnabled;
        defaultEnabled = other.defaultEnabled;
        mode = other.mode;
        // Builds a fresh ConfigMap from the other's settings instead of sharing the reference, so
        // later puts on this copy go to its own map.
        settings = new ConfigMap(other.settings);
    }

    public void setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
    }

    public void setLogLevel(int logLevel) {
        // Log level is kept in settings under LOG_LEVEL rather than in a field; getLogLevel reads
        // it back, and it defaults to 0.
        settings.putInt(SdkFlag.LOG_LEVEL, logLevel);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public boolean isCacheEvents() {
        return settings.getBoolean(SdkFlag.CACHE_EVENTS);
    }

    public boolean isCompressEvents() {
        return settings.getBoolean(SdkFlag.COMPRESS_EVENTS);
    }

    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    public boolean isForceGetRequests() {
        return settings.getBoolean(SdkFlag.FORCE_GET_REQUESTS);
    }

    public boolean isReduceBackgroundNetworking() {
        return settings.getBoolean(SdkFlag.REDUCE_BACKGROUND_NETWORKING);
    }

    public boolean isShouldRegisterForLocationUpdates() {
        return settings.getBoolean(SdkFlag.SHOULD_REGISTER_FOR_LOCATION_UPDATES);
    }

    public String getBaseApiUrl() {
        return settings.getString(SdkFlag.BASE_API_URL);
    }

    public int getBufferMaxEvents() {
        return settings.getInt(SdkFlag.BUFFER_MAX_EVENTS);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getErrorReportingApiUrl() {
        return settings.getString(SdkFlag.ERROR_REPORTING_API_URL);
    }

    public int getEventCacheForSeconds() {
        return settings.getInt(SdkFlag.EVENT_CACHE_FOR_SECONDS);
    }

    public int getEventMaxAgeSeconds() {
        return settings.getInt(SdkFlag.EVENT_MAX_AGE_SECONDS);
    }

    public int getLocationRefreshRatioMeters() {
        return settings.getInt(SdkFlag.LOCATION_REFRESH_RATIO_METERS);
    }

    public int getLocationRefreshRatioSeconds() {
        return settings.getInt(SdkFlag.LOCATION_REFRESH_RATIO_SECONDS);
    }

    public int getLogLevel() {
        return settings.getInt(SdkFlag.LOG_LEVEL);
    }

    public long getMaxEventSize() {
        // Reads the raw string from values, which matches how applyDefaults stores this key.
        String value = settings.values.get(SdkFlag.MAX_EVENT_SIZE);
        if (value != null) {
            // Parsed as an int and widened to long, so the default "16000" gives 16000; text that
            // is not an int, or lies beyond int range, throws NumberFormatException.
            return Integer.valueOf(value);
        }
        // -1 signals that the key is absent.
        return -1L;
    }

    public String getAppId() {
        return appId;
    }

    public int getNetworkExecutorThreadPoolSize() {
        return settings.getInt(SdkFlag.NETWORK_EXECUTOR_THREAD_POOL_SIZE);
    }

    public int getNetworkInitialSocketTimeout() {
        return settings.getInt(SdkFlag.NETWORK_INITIAL_SOCKET_TIMEOUT);
    }

    public int getNetworkMaxRetries() {
        return settings.getInt(SdkFlag.NETWORK_MAX_RETRIES);
    }

    public int getNetworkSubmitIntervalSeconds() {
        return settings.getInt(SdkFlag.NETWORK_SUBMIT_INTERVAL_SECONDS);
    }

    public float getNetworkTimeoutBackoffMultiplier() {
        // Also stored as a raw string, so it is read from values directly.
        String value = settings.values.get(SdkFlag.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER);
        if (value != null) {
            // The default "1.0" parses to 1.0f; unparsable text throws NumberFormatException.
            return Float.valueOf(value);
        }
        // -1.0f signals that the key is absent.
        return -1.0f;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public boolean isExplicitBufferFlushing() {
        return settings.getBoolean(SdkFlag.EXPLICIT_BUFFER_FLUSHING);
    }

    public boolean isGzipEnabled() {
        return settings.getBoolean(SdkFlag.GZIP_ENABLED);
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public Boolean getDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Overwrites every key it names, so calling it again resets values set through setOption or
     * setLogLevel.
     */
    public final void applyDefaults() {
        settings.putBoolean(SdkFlag.EXPLICIT_BUFFER_FLUSHING, false);
        settings.putBoolean(SdkFlag.SHOULD_REGISTER_FOR_LOCATION_UPDATES, false);
        settings.putBoolean(SdkFlag.CACHE_EVENTS, true);
        settings.putBoolean(SdkFlag.REDUCE_BACKGROUND_NETWORKING, true);
        settings.putBoolean(SdkFlag.COMPRESS_EVENTS, true);
        settings.putBoolean(SdkFlag.GZIP_ENABLED, true);
        settings.putBoolean(SdkFlag.FORCE_GET_REQUESTS, false);
        // Default submit interval is 10 seconds.
        settings.putInt(SdkFlag.NETWORK_SUBMIT_INTERVAL_SECONDS, 10);
        // 86400 seconds is one day of event age, and the 3600 below is one hour of caching.
        settings.putInt(SdkFlag.EVENT_MAX_AGE_SECONDS, 86400);
        settings.putInt(SdkFlag.EVENT_CACHE_FOR_SECONDS, 3600);
        settings.putInt(SdkFlag.BUFFER_MAX_EVENTS, 1000);
        settings.putInt(SdkFlag.NETWORK_MAX_RETRIES, 3);
        settings.putInt(SdkFlag.NETWORK_EXECUTOR_THREAD_POOL_SIZE, 2);
        settings.putInt(SdkFlag.NETWORK_INITIAL_SOCKET_TIMEOUT, 5000);
        settings.putInt(SdkFlag.LOCATION_REFRESH_RATIO_METERS, 100);
        settings.putInt(SdkFlag.LOCATION_REFRESH_RATIO_SECONDS, 300);
        settings.putInt(SdkFlag.LOG_LEVEL, 0);
        // These two go straight into values as strings, the form their getters parse.
        settings.values.put(SdkFlag.MAX_EVENT_SIZE, "16000");
        settings.values.put(SdkFlag.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER, "1.0");
        settings.putString(SdkFlag.BASE_API_URL, "");
        settings.putString(SdkFlag.ERROR_REPORTING_API_URL, "");
    }

    public void setOption(SdkFlag key, String value) {
        // Writes any flag as a string through putString; the typed getters then read that entry.
        settings.putString(key, value);
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
