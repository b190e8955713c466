/*
 * Builds device, network, location, referral, display and navigation events and queues them on the
 * shared Logger for sending. Most public entry points wrap their work in a Runnable on the shared
 * executor, so the caller returns at once and collection runs off the calling thread. Before
 * collecting, each generator looks up its rule through RulesHelper. A rule that reports
 * hasPriority suppresses the collection, and an EventFilter built from the rule decides field by
 * field what goes in. sendDeviceEvents and onActivityResumed chain several generators and end by
 * asking the Logger to flush its queue. Collection failures are caught and reported, so a partly
 * filled event is still queued rather than lost.
 */
package com.aldabex.mobile.fortersdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.EventType;
import app.model.PageCategory;
import app.model.SdkConfig;

/**
 * Holds only static members; being abstract, it cannot be instantiated and serves as a namespace
 * for the event entry points.
 */
public abstract class EventGenerator {
    /**
     * Shared by every send method here, including the ones sendDeviceEvents calls from inside its
     * own task, so those nested calls add further tasks to this same executor.
     */
    public static final ExecutorService executor = ValueUtils.createExecutor();

    /**
     * Builds a NavigationEvent and returns it without enqueueing, leaving the caller to queue it.
     * pageCategory must be non-null, since its toString feeds the nav path and nothing here
     * catches a failure.
     */
    public static EventData createEvent(PageCategory pageCategory, String pageTitle, String pageID, String pageCategoryText, String other) {
        NavigationEvent navigationEvent = new NavigationEvent();
        navigationEvent.navPath = ValueUtils.toNavPath(pageCategory.toString());
        navigationEvent.pageTitle = pageTitle;
        navigationEvent.pageID = pageID;
        navigationEvent.pageCategory = pageCategoryText;
        navigationEvent.other = other;
        return navigationEvent;
    }

    /**
     * Checks the app files on the executor and queues the event only when checkFilesExist returns
     * true, so a false result sends nothing.
     */
    public static void sendAppFilesEvent() {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    AppFilesEvent appFilesEvent = new AppFilesEvent();
                    if (appFilesEvent.checkFilesExist()) {
                        Logger.getInstance().enqueue(appFilesEvent);
                    }
                }
            });
        } catch (Throwable th) {
            // A failure to submit the task, such as the executor rejecting it, is logged here
            // instead of reaching the caller; the event is then dropped.
            Logger2.logError();
        }
    }

    /**
     * Runs the full device snapshot as a single task: active and sensor events are built and
     * queued inline, while the network, netstat, network-conf and app-files steps only submit
     * their own tasks.
     */
    public static void sendDeviceEvents(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Both generators always return an event, empty when a rule with priority
                    // suppresses it or partly filled after an error, so both enqueue calls always
                    // receive an object.
                    Logger.getInstance().enqueue(generateActiveEvent(context));
                    Logger.getInstance().enqueue(generateSensorEvent(context));
                    sendNetworkEvent(context);
                    netstatClick(context);
                    sendNetworkConfEvent(context);
                    sendAppFilesEvent();
                    // This run only submits the nested tasks above and does not wait for them
                    // before requesting a flush.
                    flushQueue(context);
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * The location event is queued only when addLocationProperties accepts the given context and
     * location and returns true.
     */
    public static void sendLocationEvent(final Context context, final Location locationValue) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    LocationEvent locationEvent = new LocationEvent();
                    if (locationEvent.addLocationProperties(context, locationValue)) {
                        Logger.getInstance().enqueue(locationEvent);
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Queues the incoming intent's data URI as a REFERRER track event. Nothing is sent for a null
     * intent, a null URI, or a referralEvent rule with priority.
     */
    public static void sendReferralEvent(final Intent intent) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (intent != null) {
                            try {
                                // The rule lookup sits inside the inner try, so a failing lookup
                                // is reported through reportError instead of silently dropping the
                                // task.
                                FeatureConfig featureConfig = RulesHelper.findRule("referralEvent");
                                if (featureConfig != null && featureConfig.hasPriority()) {
                                    return;
                                }
                                Uri uriValue = intent.getData();
                                if (uriValue != null) {
                                    // The URI is stored in its string form, so the whole referral
                                    // link, including any query part, goes into the event.
                                    TrackEvent trackEvent = new TrackEvent(EventType.REFERRER, uriValue.toString());
                                    Logger.getInstance().enqueue(trackEvent);
                                }
                            } catch (Throwable th) {
                                Logger.getInstance().reportError("generateAndQueueReferralEvent failed: " + th);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Builds an app/display event from an action string and a RequestLabel. The id is always
     * written, while name and ownerPkgName are written only when the label or detail text is
     * non-empty.
     */
    public static void send(final String action, final RequestLabel requestLabel) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    DisplayEvent displayEvent = new DisplayEvent();
                    try {
                        displayEvent.payload.put("action", action);
                        displayEvent.payload.put("id", requestLabel.code);
                        String label = requestLabel.label;
                        if (!TextUtils.isEmpty(label)) {
                            displayEvent.payload.put("name", label);
                        }
                        String detail = requestLabel.detail;
                        if (!TextUtils.isEmpty(detail)) {
                            displayEvent.payload.put("ownerPkgName", detail);
                        }
                    } catch (Throwable th) {
                        // A failing put, or a null requestLabel, stops filling the payload at that
                        // point. The error is reported, but the event is still queued with
                        // whatever keys were set before.
                        Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/display"}), th.toString());
                    }
                    // This call sits outside the try, so the display event is enqueued even when
                    // building its payload failed.
                    Logger.getInstance().enqueue(displayEvent);
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * A lighter version of sendDeviceEvents for activity resume: it refreshes only the active and
     * network events, then requests a flush.
     */
    public static void onActivityResumed(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    Logger.getInstance().enqueue(generateActiveEvent(context));
                    sendNetworkEvent(context);
                    flushQueue(context);
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Fills the app/active event in three guarded stages: identity and app fields, then telephony
     * and SIM details, then device hardware, OS and environment fields. A failure in the first
     * stage returns the event at once. Failures in the later stages keep whatever was already
     * written.
     */
    public static AppActiveEvent generateActiveEvent(Context context) {
        AppActiveEvent appActiveEvent = new AppActiveEvent();
        EventFilter eventFilter;
        try {
            FeatureConfig featureConfig = RulesHelper.findRule("app/active");
            eventFilter = new EventFilter(featureConfig);
            // A rule with priority yields an event with an empty data object, which callers still
            // enqueue.
            if (featureConfig != null && featureConfig.hasPriority()) {
                return appActiveEvent;
            }
            // Most fields are gated by the filter's isUnlisted check and a few by containsHashed.
            // Fields whose collector may return null, such as deviceUIDs and dri, are added only
            // when non-null, with no filter check.
            if (eventFilter.isUnlisted("deviceUID")) {
                appActiveEvent.data.put("deviceUID", DeviceIds.getInstance().resolveDeviceId(context));
            }
            if (eventFilter.isUnlisted("deviceAppUID")) {
                appActiveEvent.data.put("deviceAppUID", DeviceIds.getInstance().resolveDeviceId(context));
            }
            if (eventFilter.isUnlisted("installationID")) {
                appActiveEvent.data.put("installationID", ValueUtils.getInstallationId(context));
            }
            JSONObject deviceUids = DeviceIdentifiers.buildDeviceUids(context);
            if (deviceUids != null) {
                appActiveEvent.data.put("deviceUIDs", deviceUids);
            }
            JSONObject drmInfo = DrmInfo.collectDrmInfo();
            if (drmInfo != null) {
                appActiveEvent.data.put("dri", drmInfo);
            }
            if (eventFilter.containsHashed("availableDrmEngines")) {
                appActiveEvent.data.put("availableDrmEngines", DrmInfo.getDrmEngines(context));
            }
            if (eventFilter.isUnlisted("appVer")) {
                appActiveEvent.data.put("appVer", ValueUtils.getAppVersion(context));
            }
            if (eventFilter.isUnlisted("sdkVer")) {
                appActiveEvent.data.put("sdkVer", DeviceInfoCollector.getSdkVersion());
            }
            if (eventFilter.isUnlisted("appInfo")) {
                appActiveEvent.data.put("appInfo", ValueUtils.buildAppInfo(context, eventFilter));
            }
            if (eventFilter.isUnlisted("locale")) {
                appActiveEvent.data.put("locale", LocaleList.getDefault().toLanguageTags());
            }
            // Reads the locales of the app's own resources configuration, which can differ from
            // the system default written under locale, and falls back to an empty string when
            // resources or configuration is null.
            if (eventFilter.isUnlisted("appLocale")) {
                String languageTags;
                JSONObject jsonObject = appActiveEvent.data;
                Resources resources = context.getResources();
                Configuration configuration;
                if (resources != null && (configuration = resources.getConfiguration()) != null) {
                    languageTags = configuration.getLocales().toLanguageTags();
                } else {
                    languageTags = "";
                }
                jsonObject.put("appLocale", languageTags);
            }
        } catch (Throwable th) {
            // Returning here skips the telephony and device stages entirely. Because this catch
            // always returns, the compiler can treat eventFilter as assigned in the later stages.
            Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/active"}), th.toString());
            return appActiveEvent;
        }
        // Telephony and SIM details are optional; a failure here only skips to the remaining fields.
        try {
            JSONObject data = appActiveEvent.data;
            // The mobileNet rule supplies two optional config objects: tel for the
            // TelephonyManager fields and sub for per-SIM subscription fields. Without the rule,
            // both stay null.
            KeyOverride[] mobileNetConfig = RulesHelper.getRuleValues("mobileNet");
            JSONObject telephonyConfig;
            JSONObject subscriptionConfig;
            if (mobileNetConfig != null) {
                telephonyConfig = ConfigUtils.getConfigObject(mobileNetConfig, "tel");
                subscriptionConfig = ConfigUtils.getConfigObject(mobileNetConfig, "sub");
            } else {
                subscriptionConfig = null;
                telephonyConfig = null;
            }
            // Both telephonyManager and telephonyConfig may be null here. How each put call
            // handles that is left to DeviceIds2, and this code passes them through as they are.
            TelephonyManager telephonyManager = DeviceIds2.getTelephonyManager(context);
            // Read once and used to gate the calls that need API 29 or 30 and above.
            int sdkVersion = Build.VERSION.SDK_INT;
            DeviceIds2.putTelephonyBasics(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyNetwork(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyCarrier(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyCells(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyDevice(data, telephonyConfig, telephonyManager);
            if (sdkVersion >= 29) {
                DeviceIds2.putTelephonyDeviceExt(data, telephonyConfig, telephonyManager);
            }
            DeviceIds2.putTelephonyState(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyRadio(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyVoice(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyData(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyPhone(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyUnits(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyMisc(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyLocale(data, telephonyConfig, telephonyManager);
            DeviceIds2.putTelephonyOther(data, telephonyConfig, telephonyManager);
            // SIM slots are collected only with a telephony manager present, and only when there
            // is no tel config or its simCards flag is not set to false; a missing flag counts as
            // true.
            if (telephonyManager != null && (telephonyConfig == null || telephonyConfig.optBoolean("simCards", true))) {
                int phoneCount;
                // getActiveModemCount is used from API 30 on, and getPhoneCount on earlier
                // releases.
                if (sdkVersion >= 30) {
                    phoneCount = telephonyManager.getActiveModemCount();
                } else {
                    phoneCount = telephonyManager.getPhoneCount();
                }
                // A count of zero or less writes no simCards key at all, rather than an empty
                // array.
                if (phoneCount > 0) {
                    JSONArray simSlots = new JSONArray();
                    // Builds one object per slot index. For example, a count of 2 gives slots 0
                    // and 1. Each object is appended even when the slot has no subscription, in
                    // which case it holds only the slot-level fields.
                    for (int slot = 0; slot < phoneCount; slot++) {
                        JSONObject simSlot = new JSONObject();
                        int slotSdkVersion = Build.VERSION.SDK_INT;
                        DeviceIds2.putSimSlotInfo(simSlot, telephonyConfig, telephonyManager, slot);
                        DeviceIds2.putSimSlotNetwork(simSlot, telephonyConfig, telephonyManager, slot);
                        DeviceIds2.putSimSlotPhone(simSlot, telephonyConfig, telephonyManager, slot);
                        // Subscription fields are added only when the mobileNet rule has a sub
                        // config and both the subscription manager and the slot's SubscriptionInfo
                        // are available.
                        if (subscriptionConfig != null) {
                            SubscriptionManager subscriptionManager = DeviceIds2.getSubscriptionManager(context);
                            if (subscriptionManager != null) {
                                SubscriptionInfo subscriptionInfo = DeviceIds2.getSubscriptionInfo(subscriptionManager, slot);
                                if (subscriptionInfo != null) {
                                    DeviceIds2.putSubscriptionIds(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionOperator(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionCarrier(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionState(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionSim(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionNumber(simSlot, subscriptionConfig, subscriptionInfo);
                                    DeviceIds2.putSubscriptionData(simSlot, subscriptionConfig, subscriptionInfo);
                                    // The four extra subscription groups are added only on API 29
                                    // and above; earlier releases get the other groups only.
                                    if (slotSdkVersion >= 29) {
                                        DeviceIds2.putSubscriptionExtraA(simSlot, subscriptionConfig, subscriptionInfo);
                                        DeviceIds2.putSubscriptionExtraB(simSlot, subscriptionConfig, subscriptionInfo);
                                        DeviceIds2.putSubscriptionExtraC(simSlot, subscriptionConfig, subscriptionInfo);
                                        DeviceIds2.putSubscriptionExtraD(simSlot, subscriptionConfig, subscriptionInfo);
                                    }
                                    DeviceIds2.putSubscriptionMisc(simSlot, subscriptionConfig, subscriptionInfo);
                                }
                            }
                        }
                        simSlots.put(simSlot);
                    }
                    try {
                        data.put("simCards", simSlots);
                    } catch (JSONException e) {
                        // the SIM list is simply left out
                    }
                }
            }
        } catch (Throwable th) {
            // continue with the remaining fields
        }
        // A failure anywhere in this stage stops at that field. Everything written before it stays
        // in the event, and the fields after it are left out.
        try {
            if (eventFilter.isUnlisted("currency")) {
                appActiveEvent.data.put("currency", DeviceInfoCollector.getSimCurrency(context));
            }
            if (eventFilter.isUnlisted("deviceType")) {
                appActiveEvent.data.put("deviceType", null);
            }
            if (eventFilter.isUnlisted("deviceName")) {
                appActiveEvent.data.put("deviceName", "N/A");
            }
            if (eventFilter.isUnlisted("deviceUptime")) {
                // Milliseconds since boot, deep sleep included, written as a decimal string.
                appActiveEvent.data.put("deviceUptime", Long.toString(SystemClock.elapsedRealtime()));
            }
            if (eventFilter.isUnlisted("deviceSleepTime")) {
                // elapsedRealtime counts deep sleep and uptimeMillis does not, so the difference
                // is the time spent asleep since boot. For example, 10,000,000 minus 7,000,000
                // gives "3000000".
                appActiveEvent.data.put("deviceSleepTime", Long.toString(SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()));
            }
            if (eventFilter.isUnlisted("deviceFirstBoot")) {
                appActiveEvent.data.put("deviceFirstBoot", ValueUtils.getFirstBootTime());
            }
            if (eventFilter.isUnlisted("deviceBootCount")) {
                appActiveEvent.data.put("deviceBootCount", ValueUtils.getBootCount(context));
            }
            if (eventFilter.isUnlisted("userFormatLocalTime")) {
                appActiveEvent.data.put("userFormatLocalTime", ValueUtils.getLocalTimeFormatted());
            }
            if (eventFilter.isUnlisted("normalizedLocalTime")) {
                appActiveEvent.data.put("normalizedLocalTime", ValueUtils.getNormalizedLocalTime());
            }
            if (eventFilter.isUnlisted("timeZoneName")) {
                appActiveEvent.data.put("timeZoneName", ValueUtils.getTimeZoneName());
            }
            if (eventFilter.isUnlisted("displayResolution")) {
                appActiveEvent.data.put("displayResolution", DeviceInfoCollector.formatResolution(DeviceInfoCollector.getDisplayMetrics(context)));
            }
            if (eventFilter.isUnlisted("realDisplayResolution")) {
                appActiveEvent.data.put("realDisplayResolution", DeviceInfoCollector.formatResolution(DeviceInfoCollector.getRealDisplayMetrics(context)));
            }
            // Uses the real display metrics, and writes the literal FAILURE when those metrics are
            // unavailable.
            if (eventFilter.isUnlisted("displaySize")) {
                JSONObject jsonObject = appActiveEvent.data;
                DisplayMetrics metrics = DeviceInfoCollector.getRealDisplayMetrics(context);
                String displaySize;
                if (metrics != null) {
                    // diagonal in inches, rounded to two decimals
                    double widthInches = (double) metrics.widthPixels / metrics.xdpi;
                    double heightInches = (double) metrics.heightPixels / metrics.ydpi;
                    // Each pixel count is divided by its axis dpi, then the Pythagorean diagonal
                    // is rounded to two decimals. For example, 1080 by 2400 pixels at 400 dpi
                    // gives 2.7 and 6.0 inches, a square root of 43.29, and a value of 6.58.
                    displaySize = Double.toString(Math.round(Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0)) * 100.0) / 100.0);
                } else {
                    displaySize = "FAILURE";
                }
                jsonObject.put("displaySize", displaySize);
            }
            if (eventFilter.isUnlisted("availableStorageCapacity")) {
                // Both storage figures for the data partition are written as decimal strings of
                // the byte counts from DeviceInfoCollector.
                appActiveEvent.data.put("availableStorageCapacity", Long.toString(DeviceInfoCollector.getAvailableBytes(Environment.getDataDirectory().getPath())));
            }
            if (eventFilter.isUnlisted("totalStorageCapacity")) {
                appActiveEvent.data.put("totalStorageCapacity", Long.toString(DeviceInfoCollector.getTotalBytes(Environment.getDataDirectory().getPath())));
            }
            // Both flags are read first, so the external storage path is looked up only once, and
            // only when at least one of the two fields is wanted.
            boolean wantsAvailableExt = eventFilter.isUnlisted("availableExtStorageCapacity");
            boolean wantsTotalExt = eventFilter.isUnlisted("totalExtStorageCapacity");
            if (wantsAvailableExt || wantsTotalExt) {
                String externalStoragePath = DeviceInfoCollector.getExternalStoragePath(context);
                // An empty or null path leaves out both external storage fields, even when they
                // were requested.
                if (!TextUtils.isEmpty(externalStoragePath)) {
                    if (wantsAvailableExt) {
                        appActiveEvent.data.put("availableExtStorageCapacity", Long.toString(DeviceInfoCollector.getAvailableBytes(externalStoragePath)));
                    }
                    if (wantsTotalExt) {
                        appActiveEvent.data.put("totalExtStorageCapacity", Long.toString(DeviceInfoCollector.getTotalBytes(externalStoragePath)));
                    }
                }
            }
            // These two use Environment.getRootDirectory, the system partition, and are gated by
            // containsHashed rather than isUnlisted.
            if (eventFilter.containsHashed("availableSystemCapacity")) {
                appActiveEvent.data.put("availableSystemCapacity", Long.toString(DeviceInfoCollector.getAvailableBytes(Environment.getRootDirectory().getPath())));
            }
            if (eventFilter.containsHashed("totalSystemCapacity")) {
                appActiveEvent.data.put("totalSystemCapacity", Long.toString(DeviceInfoCollector.getTotalBytes(Environment.getRootDirectory().getPath())));
            }
            if (eventFilter.isUnlisted("totalMemoryCapacity")) {
                appActiveEvent.data.put("totalMemoryCapacity", Long.toString(DeviceInfoCollector.getTotalMemory(context)));
            }
            if (eventFilter.isUnlisted("cpuCount")) {
                appActiveEvent.data.put("cpuCount", Integer.toString(DeviceInfoCollector.getCpuCoreCount()));
            }
            JSONObject cpuInfo = DeviceInfoCollector.getCpuInfo();
            if (cpuInfo != null) {
                appActiveEvent.data.put("cpuInfo", cpuInfo);
            }
            if (eventFilter.containsHashed("gpuInfo")) {
                appActiveEvent.data.put("gpuInfo", DeviceInfoCollector.getGlRendererInfo());
            }
            if (eventFilter.isUnlisted("glVersion")) {
                JSONObject jsonObject = appActiveEvent.data;
                Context applicationContext = context.getApplicationContext();
                ActivityManager activityManager;
                ConfigurationInfo configurationInfo;
                int glVersion;
                // The "activity" name is the ActivityManager system service key. If the
                // application context, the manager or the configuration info is missing, the
                // version falls back to 1.
                if (applicationContext != null
                        && (activityManager = (ActivityManager) applicationContext.getSystemService("activity")) != null
                        && (configurationInfo = activityManager.getDeviceConfigurationInfo()) != null) {
                    // major OpenGL ES version from the upper 16 bits
                    glVersion = (configurationInfo.reqGlEsVersion & ~0xffff) >> 16;
                } else {
                    glVersion = 1;
                }
                jsonObject.put("glVersion", glVersion);
            }
            if (eventFilter.isUnlisted("secondaryDisplays")) {
                appActiveEvent.data.put("secondaryDisplays", DeviceInfoCollector.getDisplayInfos(context));
            }
            if (eventFilter.isUnlisted("osVersion")) {
                // Joins the release string and API level with no space after API, so a device on
                // API level 30 yields "<release> (API30)".
                appActiveEvent.data.put("osVersion", Build.VERSION.RELEASE + " (API" + Build.VERSION.SDK_INT + ")");
            }
            if (eventFilter.isUnlisted("osBuild")) {
                appActiveEvent.data.put("osBuild", Build.ID);
            }
            if (eventFilter.isUnlisted("vendor")) {
                appActiveEvent.data.put("vendor", Build.BRAND);
            }
            if (eventFilter.isUnlisted("platform")) {
                appActiveEvent.data.put("platform", "Android");
            }
            if (eventFilter.isUnlisted("defaultBrowser")) {
                appActiveEvent.data.put("defaultBrowser", DeviceInfoCollector.getHttpAgent());
            }
            if (eventFilter.containsHashed("wvPkg")) {
                appActiveEvent.data.put("wvPkg", DeviceInfoCollector.getWebViewPackageName());
            }
            if (eventFilter.isUnlisted("romBuildInfo")) {
                appActiveEvent.data.put("romBuildInfo", DeviceInfoCollector.getBuildInfoObject());
            }
            if (eventFilter.isUnlisted("kernelInfo")) {
                appActiveEvent.data.put("kernelInfo", DeviceInfoCollector.getKernelInfo());
            }
            JSONObject environment = DeviceInfoCollector.getBuildInfo();
            if (environment != null) {
                appActiveEvent.data.put("environ", environment);
            }
            if (eventFilter.isUnlisted("isSimulator")) {
                appActiveEvent.data.put("isSimulator", EmulatorDetector.isEmulator());
            }
            // A non-null SdkConfig whose debug flag is true forces isJailbroken to true. A missing
            // config, a null flag or a false flag makes the value come from
            // DeviceInfoCollector.isRooted instead.
            if (eventFilter.isUnlisted("isJailbroken")) {
                SdkConfig sdkConfig = DeviceIds.getInstance().getSdkConfig();
                Boolean debugEnabled;
                if (sdkConfig != null) {
                    debugEnabled = sdkConfig.getDebugEnabled();
                } else {
                    debugEnabled = null;
                }
                Boolean jailbroken = debugEnabled == null || !debugEnabled.booleanValue() ? DeviceInfoCollector.isRooted(context) : debugEnabled;
                appActiveEvent.data.put("isJailbroken", jailbroken);
            }
            if (eventFilter.containsHashed("hooks")) {
                appActiveEvent.data.put("hooks", DeviceInfoCollector.getSystemEnvironment());
            }
            if (eventFilter.isUnlisted("isLocked")) {
                appActiveEvent.data.put("isLocked", DeviceInfoCollector.isDeviceSecure(context));
            }
            if (eventFilter.containsHashed("bat")) {
                appActiveEvent.data.put("bat", DeviceInfoCollector.getBatteryInfo(context));
            }
            if (eventFilter.isUnlisted("isFirstRun")) {
                appActiveEvent.data.put("isFirstRun", ValueUtils.isFirstRun(context));
            }
            if (eventFilter.isUnlisted("canInstallUnknownApps")) {
                appActiveEvent.data.put("canInstallUnknownApps", DeviceInfoCollector.getResolverStatus(context));
            }
            if (eventFilter.isUnlisted("ringtones")) {
                appActiveEvent.data.put("ringtones", DeviceInfoCollector.getRingtoneTitles(context));
            }
            if (eventFilter.isUnlisted("wallpapers")) {
                appActiveEvent.data.put("wallpapers", DeviceInfoCollector.getWallpaperIds(context));
            }
            if (eventFilter.isUnlisted("usersInfo")) {
                appActiveEvent.data.put("usersInfo", DeviceInfoCollector.getUserProfileInfo(context));
            }
            if (eventFilter.isUnlisted("accounts")) {
                appActiveEvent.data.put("accounts", DeviceInfoCollector.getAccountTypes(context));
            }
            // Installed-app data is collected only when the app/applications rule has values, and
            // added only when collectPackageData returns non-null.
            KeyOverride[] applicationsConfig = RulesHelper.getRuleValues("app/applications");
            JSONObject applicationsInfo;
            if (applicationsConfig == null) {
                applicationsInfo = null;
            } else {
                applicationsInfo = PackageStats.collectPackageData(context, applicationsConfig);
            }
            if (applicationsInfo != null) {
                appActiveEvent.data.put("applicationsInfo", applicationsInfo);
            }
            if (eventFilter.containsHashed("sysFeatures")) {
                appActiveEvent.data.put("sysFeatures", DeviceInfoCollector.getSystemFeatures(context));
            }
            if (eventFilter.isUnlisted("hasManufacturerFeatures")) {
                appActiveEvent.data.put("hasManufacturerFeatures", DeviceInfoCollector.checkBrandFeature(context));
            }
            if (eventFilter.isUnlisted("enabledKeyboardsLanguages")) {
                String inputMethodLanguages = DeviceInfoCollector.getInputMethodLanguages(context);
                // Keeps strings shorter than 250 characters whole and cuts longer ones to their
                // first 249. For example, 300 characters become 249, and exactly 250 also become
                // 249. A null result would throw here, ending this stage through the catch below.
                appActiveEvent.data.put("enabledKeyboardsLanguages", inputMethodLanguages.substring(0, inputMethodLanguages.length() < 250 ? inputMethodLanguages.length() : 249));
            }
            if (eventFilter.containsHashed("userCerts")) {
                appActiveEvent.data.put("userCerts", DeviceInfoCollector.getCertificateInfos());
            }
            // Device settings and system properties go in whenever their collectors return
            // non-null, with no filter check.
            JSONObject deviceSettings = SettingsCollector.getDeviceSettings(context);
            if (deviceSettings != null) {
                appActiveEvent.data.put("deviceSettings", deviceSettings);
            }
            JSONObject systemProps = SystemProps.collectSystemProps();
            if (systemProps != null) {
                appActiveEvent.data.put("systemProps", systemProps);
            }
        } catch (Throwable th) {
            Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/active"}), th.toString());
        }
        return appActiveEvent;
    }

    /**
     * Fills the app/sensors payload with sensor, camera and input-device lists, each gated by the
     * rule's filter. A rule with priority or a thrown error leaves the payload empty or partly
     * filled, and the event is returned either way.
     */
    public static SensorsEvent generateSensorEvent(Context context) {
        SensorsEvent sensorsEvent = new SensorsEvent();
        try {
            FeatureConfig featureConfig = RulesHelper.findRule("app/sensors");
            EventFilter eventFilter = new EventFilter(featureConfig);
            if (featureConfig == null || !featureConfig.hasPriority()) {
                if (eventFilter.isUnlisted("sensors")) {
                    sensorsEvent.payload.put("sensors", DeviceInfoCollector.getSensorInfos(context));
                }
                if (eventFilter.isUnlisted("cameraInfo")) {
                    sensorsEvent.payload.put("cameraInfo", DeviceInfoCollector.getCameraInfos(context));
                }
                if (eventFilter.containsHashed("inputDevices")) {
                    sensorsEvent.payload.put("inputDevices", DeviceInfoCollector.getInputDeviceInfos(context));
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/sensors"}), th.toString());
        }
        return sensorsEvent;
    }

    /**
     * Queues one network event per run, choosing between two formats. When an app/network2 rule
     * exists and ConfigUtils.isServerErrorText accepts its priority, the newer NetworkEvent2 is
     * built. Otherwise the filter-based NetworkEvent from the app/network rule is used.
     */
    public static void sendNetworkEvent(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    EventData data;
                    FeatureConfig featureConfig = RulesHelper.findRule("app/network2");
                    // A missing app/network2 rule always takes the legacy branch below.
                    if (featureConfig != null && ConfigUtils.isServerErrorText(featureConfig.priority)) {
                        NetworkEvent2 networkEvent2 = new NetworkEvent2(System.currentTimeMillis());
                        data = networkEvent2;
                        KeyOverride[] networkConfig = RulesHelper.getRuleValues("app/network2");
                        // Without rule values for app/network2, the NetworkEvent2 is queued with
                        // empty data. With values, each section is collected only when its own
                        // config entry exists.
                        if (networkConfig != null) {
                            try {
                                JSONObject interfacesConfig = ConfigUtils.getConfigObject(networkConfig, "interfaces");
                                JSONObject networksConfig = ConfigUtils.getConfigObject(networkConfig, "networks");
                                JSONObject wifiConfig = ConfigUtils.getConfigObject(networkConfig, "wifi");
                                ConfigUtils.findConfigEntry(networkConfig, "proxy");
                                KeyOverride trafficStatsEntry = ConfigUtils.findConfigEntry(networkConfig, "trafficStats");
                                if (interfacesConfig != null) {
                                    networkEvent2.data.put("interfaces", NetworkInfoCollector2.collectInterfaces());
                                }
                                if (networksConfig != null) {
                                    networkEvent2.data.put("networks", NetworkInfoCollector2.collectNetworks(context, networksConfig));
                                }
                                if (wifiConfig != null) {
                                    networkEvent2.data.put("wifi", NetworkInfoCollector2.collectWifiInfo(context, wifiConfig));
                                }
                                if (trafficStatsEntry != null) {
                                    JSONObject trafficStats = NetworkInfoCollector2.collectTrafficStats();
                                    networkEvent2.data.put("trafficStats", trafficStats);
                                }
                                // Written whenever the config block runs, regardless of which
                                // sections are present. An earlier failure skips it, because the
                                // catch ends the block.
                                networkEvent2.data.put("currentNetworkType", ConnectivityUtils.getNetworkTypeName(context));
                            } catch (Throwable th) {
                                Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/network2"}), th.toString());
                            }
                        }
                    } else {
                        NetworkEvent networkEvent = new NetworkEvent(System.currentTimeMillis());
                        try {
                            FeatureConfig legacyConfig = RulesHelper.findRule("app/network");
                            EventFilter eventFilter = new EventFilter(legacyConfig);
                            if (legacyConfig == null || !legacyConfig.hasPriority()) {
                                if (eventFilter.isUnlisted("proxy")) {
                                    String[] proxySettings = NetworkInfoCollector.getProxySettings(context);
                                    if (proxySettings != null) {
                                        // Fewer than three entries gives host:port, and three or
                                        // more adds the exclusion list. For example, ["h","8080"]
                                        // gives "h:8080", and ["h","8080","x"] gives
                                        // "h:8080|excl:x". Fewer than two entries throws into the
                                        // catch below.
                                        String proxy = proxySettings.length < 3 ? String.format("%s:%s", proxySettings[0], proxySettings[1])
                                                : String.format("%s:%s|excl:%s", proxySettings[0], proxySettings[1], proxySettings[2]);
                                        networkEvent.data.put("proxy", proxy);
                                    }
                                }
                                if (eventFilter.isUnlisted("currentNetworkType")) {
                                    networkEvent.data.put("currentNetworkType", NetworkInfoCollector.getNetworkType(context));
                                }
                                if (eventFilter.isUnlisted("currentSSID")) {
                                    networkEvent.data.put("currentSSID", NetworkInfoCollector.getWifiSsid(context));
                                }
                                if (eventFilter.isUnlisted("isMetered")) {
                                    networkEvent.data.put("isMetered", NetworkInfoCollector.getMeteredState(context));
                                }
                                if (eventFilter.isUnlisted("interfaces")) {
                                    networkEvent.data.put("interfaces", NetworkInfoCollector.getNetworkInterfaces());
                                }
                            }
                        } catch (Throwable th) {
                            Logger.getInstance().reportError(String.format("Failed generating event %s", new Object[]{"app/network"}), th.toString());
                        }
                        data = networkEvent;
                    }
                    // Both branches end here, so exactly one network event is queued per run,
                    // whichever format was chosen and however much of it was filled.
                    Logger.getInstance().enqueueDeferred(data);
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Queues an app/network_conf event holding the Wi-Fi configs. Under a rule with priority, its
     * data stays as constructed, and the event is still queued deferred.
     */
    public static void sendNetworkConfEvent(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        NetworkConfEvent networkConfEvent = new NetworkConfEvent();
                        FeatureConfig featureConfig = RulesHelper.findRule("app/network_conf");
                        if (featureConfig == null || !featureConfig.hasPriority()) {
                            networkConfEvent.data = NetworkInfoCollector.getWifiConfigs(context);
                        }
                        Logger.getInstance().enqueueDeferred(networkConfEvent);
                    } catch (Throwable th) {
                        Logger2.logError();
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Runs on the calling thread and submits a FlushTask to the Logger's own executor only when
     * isFlushing reports false, so no second flush is queued while one is running.
     */
    public static void flushQueue(Context context) {
        Logger instance = Logger.getInstance();
        if (!instance.isFlushing()) {
            instance.executor.execute(new FlushTask(instance, context));
        }
    }

    /**
     * Records a location event for the case where location permission is missing, queued only when
     * addNoPermissionProperties returns true.
     */
    public static void sendNoPermissionLocationEvent(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    LocationEvent locationEvent = new LocationEvent();
                    if (locationEvent.addNoPermissionProperties(context)) {
                        Logger.getInstance().enqueue(locationEvent);
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }

    /**
     * Queues the netstat event only when addLpsData reports success; otherwise nothing is sent.
     */
    public static void netstatClick(final Context context) {
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    NetstatEvent netstatEvent = new NetstatEvent();
                    if (netstatEvent.addLpsData(context)) {
                        Logger.getInstance().enqueue(netstatEvent);
                    }
                }
            });
        } catch (Throwable th) {
            Logger2.logError();
        }
    }
}
