/*
 * Gathers counts and install-time statistics about the packages installed on the device, driven by
 * an array of KeyOverride configuration entries. collectPackageData reads each configuration
 * section and queries PackageManager once, with flags chosen by which sections are present. It
 * passes that single package list to a put* helper per section. Each put* helper loops over its
 * configuration entries and calls a build* method that returns a small JSON object with a count
 * and an optional latestInstallTime. It stores that object under the entry's id or name inside one
 * sub-object of the shared result. Most sections catch and log their own failures, so one failing
 * section does not stop the sections after it.
 */
package com.aldabex.mobile.fortersdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static methods, so callers use it without creating an
 * instance.
 */
public abstract class PackageStats {

    /**
     * Order-sensitive polynomial hash: starting from 7, each package multiplies the running value
     * by 31 and adds its versionCode. For codes [1, 2] this gives (7*31+1)*31+2 = 6760. An empty
     * list returns 7, and long overflow wraps silently.
     */
    public static long computeVersionHash(List<PackageInfo> packs) {
        long hash = 7L;
        for (int i = 0; i < packs.size(); i++) {
            hash = hash * 31L + packs.get(i).versionCode;
        }
        return hash;
    }

    /**
     * Counts packages whose uid and package name have the named app op in MODE_ALLOWED. When
     * asked, it also keeps the largest firstInstallTime among the counted packages.
     * unsafeCheckOpNoThrow exists only from API 29, which is why collectPackageData calls this
     * only on Android Q and later.
     */
    public static JSONObject buildAppOpsStats(AppOpsManager aoMng, List<PackageInfo> applications, String appOp, boolean isGetLatestInstallTime) {
        JSONObject appOpsStatsObj = new JSONObject();
        int count = 0;
        long latestInstallTime = 0;
        try {
            for (PackageInfo installedPackage : applications) {
                if (installedPackage == null || installedPackage.applicationInfo == null) {
                    continue;
                }
                // Only MODE_ALLOWED counts; every other mode the check returns leaves the package
                // out.
                if (aoMng.unsafeCheckOpNoThrow(appOp, installedPackage.applicationInfo.uid, installedPackage.applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) { // Handle approve permission
                    count++;
                    if (isGetLatestInstallTime && installedPackage.firstInstallTime > latestInstallTime) {
                        latestInstallTime = installedPackage.firstInstallTime;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        // Reached even if the loop threw part way, so the partial count gathered before the
        // failure is still reported.
        try {
            appOpsStatsObj.put("count", count);
            // latestInstallTime is omitted when nothing matched, so 0 is never reported as a real
            // time.
            if (count > 0 && isGetLatestInstallTime) {
                appOpsStatsObj.put("latestInstallTime", latestInstallTime);
            }
        } catch (JSONException e) {
            // ignore
        }
        return appOpsStatsObj;
    }

    /**
     * Every section whose configuration array is null is skipped, and its key is absent from the
     * result. The returned object is never null, but it may be only partly filled if an exception
     * escapes the section helpers.
     */
    public static JSONObject collectPackageData(Context context, KeyOverride[] fp) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray groupsJA = ConfigUtils.getConfigArray(fp, "groups");
            JSONArray appPermsJA = ConfigUtils.getConfigArray(fp, "appPerms");
            JSONArray serPermsJA = ConfigUtils.getConfigArray(fp, "serPerms");
            JSONArray appOpsJA = ConfigUtils.getConfigArray(fp, "appOps");
            JSONArray intentsJA = ConfigUtils.getConfigArray(fp, "intents");
            JSONArray categoriesJA = ConfigUtils.getConfigArray(fp, "categories");
            JSONArray adminsJA = ConfigUtils.getConfigArray(fp, "admins");
            JSONArray accessibilityJA = ConfigUtils.getConfigArray(fp, "accessibilityServices");

            KeyOverride getEarliestInstallTimeKO = ConfigUtils.findConfigEntry(fp, "getEarliestInstallTime");
            // True only when the entry exists and its value parses as "true", ignoring case; a
            // missing entry or any other value turns the earliest-install lookup off.
            boolean istd = getEarliestInstallTimeKO != null && Boolean.parseBoolean(getEarliestInstallTimeKO.keyValue);

            // Requested permissions and service lists are loaded only when a section needs them.
            // Without GET_PERMISSIONS or GET_SERVICES, buildPermStats and buildServicePermStats
            // would find no data and report zero.
            int flags = 0;
            if (appPermsJA != null) {
                flags |= PackageManager.GET_PERMISSIONS;
            }
            if (serPermsJA != null) {
                flags |= PackageManager.GET_SERVICES;
            }

            PackageManager pckMang = context.getPackageManager();
            List<PackageInfo> allInstalledPackages = ValueUtils.getInstalledPackages(pckMang, flags);

            obj.put("total", allInstalledPackages.size());
            // Runs even when categoriesJA is null, because it also writes the "system" count and,
            // when istd is set, "earliestInstallTime".
            putCategories(categoriesJA, allInstalledPackages, istd, obj);

            if (groupsJA != null) {
                // Groups look packages up by name, so the list is turned into a name-keyed map
                // once, before putGroups runs.
                Map<String, PackageInfo> packageLUT = ValueUtils.mapByName(allInstalledPackages);
                putGroups(groupsJA, packageLUT, obj);
            }

            if (appPermsJA != null) {
                putPerms(appPermsJA, allInstalledPackages, obj);
            }

            if (serPermsJA != null) {
                // Gives buildServicePermStats the set of running packages it needs to decide
                // isRunning.
                HashSet<String> runningPackages = ValueUtils.getRunningPackages(context);
                putServicePerms(serPermsJA, allInstalledPackages, runningPackages, obj);
            }

            // buildAppOpsStats relies on unsafeCheckOpNoThrow, which needs API 29, so on older
            // devices the "appOps" key is never written.
            if (appOpsJA != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager aoMng = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                putAppOps(aoMng, appOpsJA, allInstalledPackages, obj);
            }

            if (intentsJA != null) {
                putIntents(intentsJA, pckMang, obj);
            }

            if (adminsJA != null) {
                HashSet<String> adminPacks = ValueUtils.getAdminPackages(context);
                putSetMatches(adminsJA, adminPacks, "admins", obj);
            }

            if (accessibilityJA != null) {
                HashSet<String> accessibilityPackages = ValueUtils.getAccessibilityPackages(context);
                putSetMatches(accessibilityJA, accessibilityPackages, "accessibilityServices", obj);
            }

            // portfolio hash
            obj.put("versionHash", computeVersionHash(allInstalledPackages));

        } catch (Throwable ignore) {
            // Catches failures outside the per-section handlers, such as the configuration lookups
            // or getInstalledPackages. Any keys not yet written stay missing.
            Logger2.logError();
        }
        return obj;
    }

    /**
     * Builds an implicit Intent from its non-empty parts and resolves it with the query method
     * chosen by objName. It returns the number of matching components and, when asked, the newest
     * firstInstallTime among their packages. An unknown or null objName, or a query that throws,
     * returns an empty object with no count.
     */
    public static JSONObject buildIntentStats(PackageManager pckMang, String objName, String action, String uri, String mimeType, String pckg, int flags, boolean getLastInstallTime) {
        JSONObject intentStatsObject = new JSONObject();
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // mimeType is applied only together with a uri; a mimeType given without a uri is ignored.
        if (!TextUtils.isEmpty(uri)) {
            Uri uriObj = Uri.parse(uri);
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(uriObj, mimeType);
            } else {
                intent.setData(uriObj);
            }
        }
        if (!TextUtils.isEmpty(pckg)) {
            intent.setPackage(pckg);
        }

        List<ResolveInfo> resolveInfoList = null;
        try {
            // Switching on a null objName throws inside this try, so that case also returns the
            // empty object.
            switch (objName) {
                case "activity":
                    resolveInfoList = pckMang.queryIntentActivities(intent, flags);
                    break;
                case "service":
                    resolveInfoList = pckMang.queryIntentServices(intent, flags);
                    break;
                case "receiver":
                    resolveInfoList = pckMang.queryBroadcastReceivers(intent, flags);
                    break;
                case "contentProviders":
                    resolveInfoList = pckMang.queryIntentContentProviders(intent, flags);
                    break;
                default:
                    return intentStatsObject;
            }
        } catch (Throwable ignore) {
            return intentStatsObject;
        }

        // Counts resolved components, not distinct packages, so an app exposing two matching
        // activities adds 2.
        int count = resolveInfoList != null ? resolveInfoList.size() : 0;
        long latestInstallTime = 0;

        if (count > 0 && getLastInstallTime) {
            for (ResolveInfo resInfo : resolveInfoList) {
                if (resInfo == null) {
                    continue;
                }
                // Which info field is set depends on the query type: activities and receivers fill
                // activityInfo, services fill serviceInfo, and content providers fill
                // providerInfo.
                String retPackName = null;
                if (resInfo.activityInfo != null) {
                    retPackName = resInfo.activityInfo.packageName;
                } else if (resInfo.serviceInfo != null) {
                    retPackName = resInfo.serviceInfo.packageName;
                } else if (resInfo.providerInfo != null) {
                    retPackName = resInfo.providerInfo.packageName;
                }
                if (!TextUtils.isEmpty(retPackName)) {
                    try {
                        // ResolveInfo carries no install time, so each package is looked up again.
                        // Packages that cannot be found are skipped and do not lower
                        // latestInstallTime.
                        PackageInfo pInfo = pckMang.getPackageInfo(retPackName, 0);
                        if (pInfo != null && pInfo.firstInstallTime > latestInstallTime) {
                            latestInstallTime = pInfo.firstInstallTime;
                        }
                    } catch (PackageManager.NameNotFoundException ignore) {
                    }
                }
            }
        }

        try {
            intentStatsObject.put("count", count);
            if (count > 0 && getLastInstallTime) {
                intentStatsObject.put("latestInstallTime", latestInstallTime);
            }
        } catch (JSONException ignore) {
            // ignore
        }
        return intentStatsObject;
    }

    /**
     * Writes one stats object per configured op under "appOps". Each is keyed by its id as a
     * string, or by the op name when there is no id, and a later entry with the same key replaces
     * an earlier one. An entry that is not a JSON object makes getJSONObject throw, which drops
     * the whole "appOps" section.
     */
    public static void putAppOps(AppOpsManager aoMng, JSONArray appOpsJA, List<PackageInfo> allInstalledPackages, JSONObject obj) {
        try {
            JSONObject appOpsObj = new JSONObject();
            for (int i = 0; i < appOpsJA.length(); i++) {
                JSONObject appOpObj = appOpsJA.getJSONObject(i);
                String opName = appOpObj.optString("name");
                if (TextUtils.isEmpty(opName)) {
                    continue;
                }
                boolean isGetLatestInstallTime = appOpObj.optBoolean("installTime");
                JSONObject appOpsStatsObj = buildAppOpsStats(aoMng, allInstalledPackages, opName, isGetLatestInstallTime);
                Object id = appOpObj.opt("id");
                try {
                    // For example, an entry with id 5 is stored under "5", and an entry with no id
                    // for a given op is stored under that op's name.
                    String storageKey = id != null ? String.valueOf(id) : opName;
                    appOpsObj.put(storageKey, appOpsStatsObj);
                } catch (JSONException e) {
                    //ignore
                }
            }
            obj.put("appOps", appOpsObj);
        } catch (Throwable ignore) {
            Logger2.logError();
        }
    }

    /**
     * Each intent entry needs an "id" and at least one of "action", "data" or "package". Its
     * "type" must be activity, service, receiver or contentProviders; any other entry is skipped
     * without error. Results go under "intents", keyed by the id as a string.
     */
    public static void putIntents(JSONArray intentsJA, PackageManager pckMang, JSONObject obj) {
        try {
            JSONObject intentsObj = new JSONObject();
            for (int i = 0; i < intentsJA.length(); i++) {
                JSONObject intentObj = intentsJA.getJSONObject(i);
                if (!intentObj.has("id") || !(intentObj.has("action") || intentObj.has("data") || intentObj.has("package"))) {
                    continue;
                }
                String type = intentObj.optString("type");
                if ("activity".equals(type) || "service".equals(type) || "receiver".equals(type) || "contentProviders".equals(type)) {
                    "contentProviders".equals(type);
                    String action = intentObj.optString("action");
                    String dataUri = intentObj.optString("data");
                    String mimeType = intentObj.optString("mimeType");
                    String usePackName = intentObj.optString("package");
                    // Passed unchanged as the PackageManager query flags, and 0 when absent.
                    int flags = intentObj.optInt("flags");
                    boolean getLastInstallTime = intentObj.optBoolean("installTime");
                    JSONObject intentStatsObject = buildIntentStats(pckMang, type, action, dataUri, mimeType, usePackName, flags, getLastInstallTime);
                    Object id = intentObj.opt("id");
                    if (id != null) {
                        try {
                            intentsObj.put(String.valueOf(id), intentStatsObject);
                        } catch (JSONException e) {
                            //ignore
                        }
                    }
                }
            }
            obj.put("intents", intentsObj);
        } catch (Throwable ignore) {
            Logger2.logError();
        }
    }

    /**
     * Stores the match stats under resultKey. If building them throws, for example on a null set,
     * the key is left unset and the error is logged.
     */
    public static void putSetMatches(JSONArray setObj, HashSet<String> fullSet, String resultKey, JSONObject obj) {
        try {
            JSONObject setObject = buildSetMatchStats(fullSet, setObj);
            obj.put(resultKey, setObject);
        } catch (Throwable ignore) {
            String.format("Error filling %s packages result", resultKey);
            Logger2.logError();
        }
    }

    /**
     * Counts configuration entries whose "name" is in fullSet, and collects the ids of matching
     * entries into "data". Matches without an id are still counted, and a repeated name counts
     * again. Example: entries [{id:1,name:"a"},{name:"b"},{id:3,name:"c"}] against the set {a, b}
     * give count 2 and data [{id:1}]. "data" is omitted when it would be empty.
     */
    public static JSONObject buildSetMatchStats(HashSet<String> fullSet, JSONArray setArray) {
        JSONArray visibleSet = new JSONArray();
        int count = 0;
        for (int i = 0; i < setArray.length(); i++) {
            JSONObject matchObj = setArray.optJSONObject(i);
            if (matchObj == null) {
                continue;
            }

            Object id = matchObj.opt("id");
            String name = matchObj.optString("name");
            if (!TextUtils.isEmpty(name) && fullSet.contains(name)) {
                if (id != null) {
                    try {
                        JSONObject dat = new JSONObject();
                        dat.put("id", id);
                        visibleSet.put(dat);
                    } catch (JSONException ignore) {
                    }
                }
                count++;
            }
        }

        JSONObject setObject = new JSONObject();
        try {
            setObject.put("count", count);
            if (visibleSet.length() > 0) {
                setObject.put("data", visibleSet);
            }
        } catch (JSONException ignore) {
        }
        return setObject;
    }

    /**
     * Same keying as putAppOps, with results under "servicePerms"; usedPackages is passed through
     * so each result can report isRunning.
     */
    public static void putServicePerms(JSONArray servicePermsJA, List<PackageInfo> packs, HashSet<String> usedPackages, JSONObject obj) {
        try {
            JSONObject servicePermsObj = new JSONObject();
            for (int i = 0; i < servicePermsJA.length(); i++) {
                JSONObject servPermObj = servicePermsJA.getJSONObject(i);
                String permNeeded = servPermObj.optString("name");
                if (TextUtils.isEmpty(permNeeded)) {
                    continue;
                }
                boolean isGetLatestInstallTime = servPermObj.optBoolean("installTime");
                JSONObject servicePermsStatsObj = buildServicePermStats(packs, permNeeded, usedPackages, isGetLatestInstallTime);
                Object id = servPermObj.opt("id");
                try {
                    String storeKey = id != null ? String.valueOf(id) : permNeeded;
                    servicePermsObj.put(storeKey, servicePermsStatsObj);
                } catch (JSONException ignore) {
                }
            }
            obj.put("servicePerms", servicePermsObj);
        } catch (Throwable ignore) {
            Logger2.logError();
        }
    }

    /**
     * Counts packages that have at least one service guarded by reqPerm. isRunning is true if any
     * counted service's package is in usedPackages, false if none is, and absent when usedPackages is
     * null or nothing matched.
     */
    public static JSONObject buildServicePermStats(List<PackageInfo> packs, String reqPerm, HashSet<String> usedPackages, boolean isGetLatestInstallTime) {
        // Holds the count and optional fields reported for this permission.
        JSONObject servicePermsStatsObj = new JSONObject();
        int count = 0;
        long latestInstallTime = 0;
        // Uses three states: null means not determined, and once it is true it stays true, because
        // false is only written while the value is still null.
        Boolean isRunning = null;
        for (PackageInfo packageInfo : packs) {
            if (packageInfo == null || ValueUtils.isEmpty(packageInfo.services)) {
                continue;
            }
            // Both breaks below end the scan of this package after its first matching service, so
            // count is a number of packages, not of services.
            for (ServiceInfo servInfo : packageInfo.services) {
                if (servInfo == null) {
                    continue;
                }
                if (reqPerm.equals(servInfo.permission)) {
                    count++;
                    if (isGetLatestInstallTime && packageInfo.firstInstallTime > latestInstallTime) {
                        latestInstallTime = packageInfo.firstInstallTime;
                    }
                    if (usedPackages != null) {
                        // Example: the first matching package is not running, so isRunning becomes
                        // false; a later matching package that is running sets it to true.
                        if (usedPackages.contains(servInfo.packageName)) {
                            isRunning = true;
                            break;
                        } else if (isRunning == null) {
                            isRunning = false;
                        }
                    }
                    // only the first matching service of a package is counted
                    break;
                }
            }
        }

        try {
            servicePermsStatsObj.put("count", count);
            if (isRunning != null) {
                servicePermsStatsObj.put("isRunning", isRunning);
            }
            // latestInstallTime is written whenever it was requested, so a request that matched
            // nothing reports 0 here, unlike the other stats objects.
            if (count >= 0 && isGetLatestInstallTime) {
                servicePermsStatsObj.put("latestInstallTime", latestInstallTime);
            }
        } catch (JSONException e) {
            // ignore
        }
        return servicePermsStatsObj;
    }

    /**
     * Same keying as putAppOps, with results under "perms".
     */
    public static void putPerms(JSONArray appPermsJA, List<PackageInfo> applications, JSONObject obj) {
        try {
            JSONObject permsObj = new JSONObject();

            for (int i = 0; i < appPermsJA.length(); i++) {
                JSONObject permObj = appPermsJA.getJSONObject(i);
                String permName = permObj.optString("name");
                if (TextUtils.isEmpty(permName)) {
                    continue;
                }

                boolean isGetLatestInstallTime = permObj.optBoolean("installTime");
                JSONObject permStatsObj = buildPermStats(applications, permName, isGetLatestInstallTime);
                Object id = permObj.opt("id");
                try {
                    String saveKey = id != null ? String.valueOf(id) : permName;
                    permsObj.put(saveKey, permStatsObj);
                } catch (JSONException ignore) {
                }
            }
            obj.put("perms", permsObj);
        } catch (Throwable ignore) {
            Logger2.logError();
        }
    }

    /**
     * Counts packages whose requestedPermissions list contains permItem. That means permissions
     * declared as requested, whether or not they were granted, and the break keeps each package to
     * one count.
     */
    public static JSONObject buildPermStats(List<PackageInfo> applications, String permItem, boolean isGetLatestInstallTime) {
        JSONObject permStatsObj = new JSONObject();
        int count = 0;
        long latestInstallTime = 0;

        for (PackageInfo installedPackage : applications) {
            // Packages with no requested permissions listed are skipped, which is the case for
            // every package when GET_PERMISSIONS was not used.
            if (installedPackage == null || ValueUtils.isEmpty(installedPackage.requestedPermissions)) {
                continue;
            }

            for (String approvedPerm : installedPackage.requestedPermissions) {
                if (permItem.equals(approvedPerm)) {
                    count++;
                    if (isGetLatestInstallTime) {
                        if (installedPackage.firstInstallTime > latestInstallTime) {
                            latestInstallTime = installedPackage.firstInstallTime;
                        }
                    }
                    break;
                }
            }
        }
        try {
            permStatsObj.put("count", count);
            if (count > 0 && isGetLatestInstallTime) {
                permStatsObj.put("latestInstallTime", latestInstallTime);
            }
        } catch (JSONException e) {
            // ignore
        }
        return permStatsObj;
    }

    /**
     * Each group is keyed by its "name", or by its index as a string when it has none, and a
     * repeated name replaces the earlier group. Entries without "packages" are skipped. A
     * "packages" value that is not an array throws and drops the whole "groups" section.
     */
    public static void putGroups(JSONArray groupsJA, Map<String, PackageInfo> packageLUT, JSONObject obj) {
        try {
            JSONObject groupsObj = new JSONObject();
            for (int i = 0; i < groupsJA.length(); i++) {
                JSONObject groupEntry = groupsJA.getJSONObject(i);
                String groupName = groupEntry.optString("name", String.valueOf(i));
                if (groupEntry.has("packages")) {
                    JSONArray groupJA = groupEntry.getJSONArray("packages");
                    boolean isGetLatestInstallTime = groupEntry.optBoolean("installTime");
                    JSONObject packagesObject = buildGroupStats(packageLUT, groupJA, isGetLatestInstallTime);
                    groupsObj.put(groupName, packagesObject);
                }
            }
            obj.put("groups", groupsObj);
        } catch (Throwable ignore) {
            Logger2.logError();
        }
    }

    /**
     * Package entries may be objects with a "name" and an optional "id", or plain name strings.
     * Plain strings have no id, so they are counted but never appear in "data". Example:
     * [{id:7,name:"x"}, "y"] with both installed gives count 2 and data [{id:7}].
     */
    public static JSONObject buildGroupStats(Map<String, PackageInfo> packageLUT, JSONArray hfgJA, boolean isGetLatestInstallTime) {
        JSONArray filledGroup = new JSONArray();
        int count = 0;
        long latestInstallTime = 0;

        for (int j = 0; j < hfgJA.length(); j++) {
            JSONObject pckObj = hfgJA.optJSONObject(j);
            String pckName;
            Object pckId;
            if (pckObj != null) {
                pckName = pckObj.optString("name");
                pckId = pckObj.opt("id");
            } else {
                pckName = hfgJA.optString(j);
                pckId = null;
            }
            // Only names present in the installed-package map count; an object entry without a
            // name looks up an empty string.
            if (packageLUT.containsKey(pckName)) {
                // Stays 0 when install times were not requested, and then it is not written into
                // the entry.
                long pckInstallTime = 0;
                if (isGetLatestInstallTime) {
                    PackageInfo pckInfoObj = packageLUT.get(pckName);
                    if (pckInfoObj != null) {
                        pckInstallTime = pckInfoObj.firstInstallTime;
                        if (pckInstallTime > latestInstallTime) {
                            latestInstallTime = pckInstallTime;
                        }
                    }
                }
                count++;
                if (pckId != null) {
                    try {
                        JSONObject dat = new JSONObject();
                        dat.put("id", pckId);
                        if (isGetLatestInstallTime) {
                            dat.put("installTime", pckInstallTime);
                        }
                        filledGroup.put(dat);
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
        }

        JSONObject groupObject = new JSONObject();
        try {
            groupObject.put("count", count);
            if (filledGroup.length() > 0) {
                groupObject.put("data", filledGroup);
            }
            if (count > 0 && isGetLatestInstallTime) {
                groupObject.put("latestInstallTime", latestInstallTime);
            }
        } catch (JSONException e) {
            // ignore
        }
        return groupObject;
    }

    /**
     * The counting pass always runs so that "system" and "earliestInstallTime" get written. The
     * "categories" object is built only when categories were configured. Configured ids that are
     * not integers, and categories with no installed package, are left out. Within each entry,
     * "system" and "data" are written only when positive.
     */
    public static void putCategories(JSONArray categoriesJA, List<PackageInfo> allInstalledPackages, boolean istd, JSONObject obj) {
        Map<Integer, BinaryFlags> categoriesStats = collectCategoryCounts(categoriesJA, allInstalledPackages, istd, obj);

        if (categoriesJA != null) {
            try {
                JSONObject categoriesObj = new JSONObject();
                for (int i = 0; i < categoriesJA.length(); i++) {
                    int catId = categoriesJA.optInt(i, -1);
                    if (catId == -1) {
                        continue;
                    }
                    BinaryFlags entityFlags = categoriesStats.get(catId);
                    if (entityFlags == null) {
                        continue;
                    }
                    try {
                        String objectKey = String.valueOf(catId);
                        JSONObject statEntry = new JSONObject();

                        int systemCount = entityFlags.onFlag;
                        if (systemCount > 0) {
                            statEntry.put("system", systemCount);
                        }
                        int dataCount = entityFlags.offFlag;
                        if (dataCount > 0) {
                            statEntry.put("data", dataCount);
                        }
                        categoriesObj.put(objectKey, statEntry);
                    } catch (JSONException ignore) {
                    }
                }
                obj.put("categories", categoriesObj);
            } catch (Throwable ignore) {
                Logger2.logError();
            }
        }
    }

    /**
     * A single pass over the packages counts system packages, finds the earliest first-install
     * time among the non-system ones, and, when categories are configured, tallies each app
     * category into BinaryFlags. onFlag holds the system count and offFlag the non-system count.
     * It writes "system" and, when istd is set, "earliestInstallTime" into obj as a side effect.
     */
    public static Map<Integer, BinaryFlags> collectCategoryCounts(JSONArray categoriesJA, List<PackageInfo> allInstalledPackages, boolean istd, JSONObject obj) {
        Map<Integer, BinaryFlags> categoriesStats = new HashMap<>();
        try {
            int systemCount = 0;
            long dataFirstInstallTime = 0;
            for (PackageInfo packageInfo : allInstalledPackages) {
                if (packageInfo == null || packageInfo.applicationInfo == null) {
                    continue;
                }

                // Apps with either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP set count as system, so
                // an updated preinstalled app still counts as system.
                boolean isSystem = (packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0;
                if (isSystem) {
                    systemCount++;
                } else if (istd) {
                    long pckInstallTime = packageInfo.firstInstallTime;
                    // Keeps the smallest positive install time, with 0 meaning none found yet.
                    // Non-positive times are ignored, so if no non-system package qualifies, 0 is
                    // reported.
                    if (pckInstallTime > 0 && (dataFirstInstallTime == 0 || pckInstallTime < dataFirstInstallTime)) {
                        dataFirstInstallTime = pckInstallTime;
                    }
                }

                // Without configured categories the loop still counts system packages and install
                // times but builds no category tallies.
                if (categoriesJA == null) {
                    continue;
                }

                int appCategory = packageInfo.applicationInfo.category;
                // Packages with no category do not go into any tally.
                if (appCategory == ApplicationInfo.CATEGORY_UNDEFINED) { // app has no category
                    continue;
                }

                // The first package seen in a category is passed to the BinaryFlags constructor
                // instead of being counted by an increment. Later packages add to onFlag when they
                // are system and to offFlag otherwise, which putCategories reports as "system" and
                // "data".
                BinaryFlags entityFlags = categoriesStats.get(appCategory);
                if (entityFlags == null) {
                    entityFlags = new BinaryFlags(isSystem);
                    categoriesStats.put(appCategory, entityFlags);
                } else if (isSystem) {
                    entityFlags.onFlag++;
                } else {
                    entityFlags.offFlag++;
                }
            }
            try {
                obj.put("system", systemCount);
            } catch (JSONException e) {
                Logger2.logError();
            }
            if (istd) {
                try {
                    obj.put("earliestInstallTime", dataFirstInstallTime);
                } catch (JSONException e) {
                    Logger2.logError();
                }
            }
        } catch (Throwable ignore) {
            Logger2.logError();
        }
        // Returns whatever tallies were built, even if the pass stopped early on an exception.
        return categoriesStats;
    }
}
