/*
 * Static helpers shared by the collectors. They cover null-or-empty checks over arrays,
 * collections, maps and JSON, string normalizing and hashing, a stored installation id and
 * first-run flag, and boot and clock readings. They also gather package sets from system services.
 * Several methods that read the platform return the string "FAILURE" or a partial result instead
 * of throwing. The only stored state is in the preferences from DeviceInfoCollector.getPrefs.
 */
package com.aldabex.mobile.fortersdk;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the SDK's collectors: empty checks, ids, time, app and package facts.
 */
public abstract class ValueUtils {

    /**
     * A single daemon worker thread runs submitted tasks one at a time in submission order.
     * Because it is a daemon, it does not keep the process from exiting.
     */
    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "AldabexWorker");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Null and zero length both count as empty; the array, collection, map and JSON checks below
     * follow the same rule.
     */
    public static boolean isEmpty(Object[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmptyArray(Object[] values) {
        return isEmpty(values);
    }

    public static boolean isEmptyStringArray(String[] values) {
        return isEmpty(values);
    }

    public static boolean isEmptyCollection(Collection values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmptyList(List values) {
        return isEmptyCollection(values);
    }

    public static boolean isEmptyMap(Map values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmptyJson(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject json) {
        return isEmptyJson(json);
    }

    public static boolean isEmptyJsonArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Locale.US keeps lowercasing independent of the device language; under a Turkish locale, for
     * example, "I" would become a dotless i. A null key throws.
     */
    public static String formatKey(String key) {
        return key.toLowerCase(Locale.US);
    }

    public static String toNavPath(String category) {
        return category.toLowerCase(Locale.US);
    }

    public static String normalizeString(String value) {
        return value == null ? null : value.trim();
    }

    /**
     * JSONObject.NULL keeps the key present when put into a JSONObject, whereas a plain null would
     * remove it.
     */
    public static Object toJsonValue(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    /**
     * Delegates to EventUtils.hash with the algorithm name SHA-256.
     */
    public static String hashValue(String value) {
        return EventUtils.hash(value, "SHA-256");
    }

    public static String hashWithType(String value, String hashType) {
        return EventUtils.hash(value, hashType);
    }

    /**
     * A random id kept in the SDK's preferences from the first run on; "FAILURE" if it cannot be
     * read or stored.
     */
    public static synchronized String readInstallationId(Context context) {
        // Synchronized so that two threads of this process calling before the id exists cannot
        // each create and store a different UUID. apply writes to disk asynchronously, but the
        // in-memory preferences already return the new id.
        try {
            SharedPreferences prefs = DeviceInfoCollector.getPrefs(context);
            String id = prefs.getString("installationId", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("installationId", id).apply();
            }
            return id;
        } catch (Throwable t) {
            return "FAILURE";
        }
    }

    public static String getInstallationId(Context context) {
        return readInstallationId(context);
    }

    /**
     * Returns true only while the flag is absent from preferences, and stores the flag at that
     * moment, so every later call returns false.
     */
    public static boolean isFirstRun(Context context) {
        SharedPreferences prefs = DeviceInfoCollector.getPrefs(context);
        boolean firstRun = !prefs.getBoolean("ranBefore", false);
        if (firstRun) {
            prefs.edit().putBoolean("ranBefore", true).apply();
        }
        return firstRun;
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName can be null when the manifest sets none; any failure, including a
            // missing package, yields "FAILURE".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return "FAILURE";
        }
    }

    public static JSONObject buildAppInfo(Context context, EventFilter filter) {
        // Each field is added only when filter.isUnlisted returns true for its name. A failure
        // part way through keeps the fields already put, and the error is logged.
        JSONObject appInfo = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (filter.isUnlisted("packageName")) {
                appInfo.put("packageName", info.packageName);
            }
            if (filter.isUnlisted("versionCode")) {
                appInfo.put("versionCode", info.getLongVersionCode());
            }
            if (filter.isUnlisted("firstInstallTime")) {
                appInfo.put("firstInstallTime", info.firstInstallTime);
            }
            if (filter.isUnlisted("lastUpdateTime")) {
                appInfo.put("lastUpdateTime", info.lastUpdateTime);
            }
        } catch (Throwable t) {
            Logger2.logError();
        }
        return appInfo;
    }

    /**
     * The wall-clock time of the last boot, in milliseconds, as a string.
     */
    public static String getFirstBootTime() {
        // Subtracting the time since boot from the current wall-clock time gives the boot moment.
        // With the clock at 5,000,000 ms and 1,200,000 ms since boot, the result is "3800000".
        // Changing the wall clock moves this value.
        return Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getBootCount(Context context) {
        try {
            // getInt without a default throws when the setting is absent, and that becomes
            // "FAILURE".
            return Integer.toString(Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT));
        } catch (Throwable t) {
            return "FAILURE";
        }
    }

    public static String getLocalTimeFormatted() {
        // Uses the device's default locale and styles, so the text differs between devices.
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    public static String getNormalizedLocalTime() {
        // The fixed pattern and Locale.US keep the output comparable across devices; Z appends the
        // zone offset, such as +0200.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    public static String getTimeZoneName() {
        // Returns the zone id, for example Europe/Paris, not an offset.
        return TimeZone.getDefault().getID();
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        return packageManager.getInstalledPackages(flags);
    }

    public static Map<String, PackageInfo> mapByName(List<PackageInfo> packages) {
        // If two entries share a package name, the later one wins.
        Map<String, PackageInfo> byName = new HashMap<>();
        for (PackageInfo info : packages) {
            byName.put(info.packageName, info);
        }
        return byName;
    }

    public static HashSet<String> getRunningPackages(Context context) {
        HashSet<String> running = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null list gives an empty set. Names from all processes are
        // merged, so a package running in several processes appears once.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String name : process.pkgList) {
                        running.add(name);
                    }
                }
            }
        }
        return running;
    }

    public static HashSet<String> getAdminPackages(Context context) {
        HashSet<String> admins = new HashSet<>();
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // getActiveAdmins returns null when no admin is active, hence the null check.
        List<ComponentName> active = policyManager != null ? policyManager.getActiveAdmins() : null;
        if (active != null) {
            for (ComponentName admin : active) {
                admins.add(admin.getPackageName());
            }
        }
        return admins;
    }

    public static HashSet<String> getAccessibilityPackages(Context context) {
        HashSet<String> services = new HashSet<>();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type; entries without
        // resolve or service info are skipped.
        List<AccessibilityServiceInfo> enabled = accessibilityManager != null
                ? accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK) : null;
        if (enabled != null) {
            for (AccessibilityServiceInfo info : enabled) {
                if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null) {
                    services.add(info.getResolveInfo().serviceInfo.packageName);
                }
            }
        }
        return services;
    }

    public static String intToIpAddress(int address) {
        // The lowest byte becomes the first octet, so 0x0100A8C0 gives 192.168.0.1. Masking each
        // shifted value with 0xff keeps the sign bits of the arithmetic shift out of the last
        // octet.
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >> 24) & 0xff);
    }
}
