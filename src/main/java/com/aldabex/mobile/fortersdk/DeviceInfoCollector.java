/*
 * Gathers device, OS, hardware and runtime-environment attributes into strings, numbers and
 * org.json values through independent static methods. Each method catches its own failures and
 * returns a fallback instead of throwing: an empty JSON container, null, -1, -2 or the marker
 * "FAILURE". Several collectors share small helpers. checkPermissionResult gates the account and
 * camera reads, getDisplays feeds getDisplayInfos, getBatteryCapacity feeds getBatteryInfo, and
 * getUserHandles plus the per-user flag methods feed getUserProfileInfo through JsonPutter
 * suppliers. getCpuInfo and getBuildInfo first fetch RulesHelper rule values and collect only what
 * those rules name, returning null when no rule exists. getSystemEnvironment combines
 * class-loading, call-stack and memory-map probes to label hooking frameworks.
 */
package com.aldabex.mobile.fortersdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.UserManager;
import android.system.Os;
import android.system.StructUtsname;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.InputDevice;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it through its static methods
 * and never instantiate it directly.
 */
public abstract class DeviceInfoCollector {

    /**
     * System property name read by getHttpAgent.
     */
    private static final String USER_AGENT_KEY = "http.agent";

    /**
     * Exact class path entry that isXposedPresent compares against each token of the
     * java.class.path property.
     */
    private static final String XPOSED_LIB_JAR_KEY = "/system/framework/XposedBridge.jar";
    private static final String XPOSED_JAVA_CLASS_PATH = "java.class.path";
    /**
     * Loaded through the system class loader by isXposedPresent, and compared by
     * getSystemEnvironment against every class name in the current call stack.
     */
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    /**
     * Looked up with Class.forName as the last class-based probe in isXposedPresent.
     */
    private static final String XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers";

    /**
     * Counted in the stack probe of getSystemEnvironment; the "cydia" flag is set when a second
     * frame with this class name is reached, not the first.
     */
    private static final String CYDIA_ZYGOTE = "com.android.internal.os.ZygoteInit";
    /**
     * Loaded through the system class loader as the first probe in isSubstrateLoaded.
     */
    private static final String CYDIA_SUBSTRATE_LOADER = "com.saurik.substrate.SubstrateClassLoader";
    /**
     * Looked up with Class.forName as the second probe in isSubstrateLoaded.
     */
    private static final String CYDIA_SUBSTRATE = "com.saurik.substrate.MS";

    /**
     * Compared case-insensitively by isUnknownValue, and also used as the last default for the
     * sales-code lookup in getBuildInfoObject.
     */
    private static final String UNKNOWN_VALUE = "unknown";

    /**
     * Read only when ActivityManager is unavailable; getTotalMemory parses its first line.
     */
    private static final String MEM_INFO_FILE = "/proc/meminfo";
    /**
     * This and the next four names are suffixes matched against /proc/self/maps lines; any match
     * sets the "xposed" flag in getSystemEnvironment.
     */
    private static final String APP_PROCESS_32_XPOSED = "app_process32_xposed";
    private static final String APP_PROCESS_64_XPOSED = "app_process64_xposed";
    private static final String LIB_XPOSED_ART = "libxposed_art.so";
    private static final String LIB_XPOSED_DALVIK = "libxposed_dalvik.so";
    private static final String XPOSED_BRIDGE_JAR = "XposedBridge.jar";
    /**
     * This and the next five library names are suffixes that set the "cydia" flag when a
     * /proc/self/maps line ends with one of them.
     */
    private static final String LIB_SUBSTRATE = "libsubstrate.so";
    private static final String LIB_SUBSTRATE_DVM = "libsubstrate-dvm.so";
    private static final String LIBD_DVMLOADER_CY = "libDalvikLoader.cy.so";
    private static final String LIB_ANDROID_LOADER = "libAndroidLoader.so";
    private static final String LIB_ANDROID_CYDIA_CY = "libAndroidCydia.cy.so";
    private static final String LIB_ANDROID_BOOTSTRAP_0 = "libAndroidBootstrap0.so";

    /**
     * Returned by getWebViewPackageName when no WebView package can be read.
     */
    private static final String APP_PACKAGE_WEB_VIEW = "UNKNOWN";

    /**
     * KeyStore type opened by getCertificateInfos; only its aliases that start with "user:" are
     * reported.
     */
    private static final String ANDROID_CA_STORE = "AndroidCAStore";
    /**
     * Message of the throwaway exception whose stack trace getSystemEnvironment inspects; the
     * message itself is never read.
     */
    private static final String LOCAL_FTR = "ftr";
    private static final String MSG_ERROR_GEN_CAM_INFO = "Got AssertionErr while generating camera info";
    private static final String MSG_ERROR_GET_CAM_ID_LIST = "Got AssertionErr while getting camera ID list";

    /**
     * Returns the package name of the WebView implementation currently in use, or the fixed
     * fallback. Catching Throwable rather than Exception also absorbs linkage errors raised by the
     * static call.
     */
    public static String getWebViewPackageName() {
        try {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo != null) {
                return packageInfo.packageName;
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return APP_PACKAGE_WEB_VIEW;
    }

    /**
     * Returns the first OBB directory that lives on non-emulated storage. If none exists, it
     * returns the primary external storage path when that volume is not emulated. Otherwise it
     * returns null. For example, with OBB dirs on an emulated primary volume and on a removable
     * card, the card's OBB path is returned. Exceptions also yield null.
     */
    public static String getExternalStoragePath(Context context) {
        try {
            File[] externalDirs = context.getObbDirs();
            if (!ValueUtils.isEmptyArray(externalDirs)) {
                // Null entries are skipped because getObbDirs can list a slot for a volume that is
                // not currently available.
                for (File dir : externalDirs) {
                    if (dir != null && !Environment.isExternalStorageEmulated(dir)) {
                        return dir.getPath();
                    }
                }
            }
            if (!Environment.isExternalStorageEmulated()) {
                File externalStorage = Environment.getExternalStorageDirectory();
                if (externalStorage != null) {
                    return externalStorage.getPath();
                }
            }
        } catch (Exception ignore) {
            // Ignore
        }
        return null;
    }

    /**
     * Returns "true" or "false" as a string so that getUserProfileInfo can store it through
     * JsonPutter with a "FAILURE" fallback.
     */
    public static String getSystemUserFlag(UserManager userManager) {
        return String.valueOf(userManager.isSystemUser());
    }

    /**
     * True for null, for "" and for "unknown" in any letter case; checkBrandFeature uses it to
     * decide which of manufacturer and brand can be compared.
     */
    public static boolean isUnknownValue(String value) {
        return value == null || value.length() <= 0 || UNKNOWN_VALUE.equalsIgnoreCase(value);
    }

    /**
     * Counts the entries of the CPU sysfs directory whose whole name is "cpu" followed by digits,
     * so siblings such as "cpufreq" or "cpuidle" are not counted. For example, cpu0 through cpu7
     * give 8. The count stays at 1 when the directory cannot be listed (listFiles returns null) or
     * any Throwable occurs.
     */
    public static int getCpuCoreCount() {
        int cpuCount = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            final Pattern pattern = Pattern.compile("cpu[0-9]+");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file != null && pattern.matcher(file.getName()).matches();
                }
            });

            if (files != null) {
                cpuCount = files.length;
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return cpuCount;
    }

    /**
     * Returns total RAM in bytes. The ActivityManager value is preferred; the /proc/meminfo parse
     * is used only when that service is missing, and any exception returns -2.
     */
    public static long getTotalMemory(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem;
            } else {
                // 'readLine' example: "MemTotal:         604208 kB"
                String[] memInfo = new RandomAccessFile(MEM_INFO_FILE, "r").readLine().split(" kB")[0].split(" ");
                // The 1024L literal makes the multiplication long, so large kB counts cannot
                // overflow int: 604208 * 1024 = 618708992 bytes.
                return Integer.parseInt(memInfo[memInfo.length - 1]) * 1024L;
            }
        } catch (Exception ignore) {
            return -2L; // Error
        }
    }

    /**
     * Returns the platform's serial number for that user handle, boxed to Long for JsonPutter's
     * -1L fallback.
     */
    public static Long getUserSerial(UserManager userManager, UserHandle handle) {
        return userManager.getSerialNumberForUser(handle);
    }

    public static String isDemoUserFlag(UserManager userManager) {
        return String.valueOf(userManager.isDemoUser());
    }

    public static String isManagedProfileFlag(UserManager userManager) {
        return String.valueOf(userManager.isManagedProfile());
    }

    /**
     * Returns metrics of the app-usable area of the default display as seen through the given
     * context. It returns null when the window service is missing or an exception occurs.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                return metrics;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Like getDisplayMetrics but uses the application context and getRealMetrics, which reports
     * the full physical size without subtracting system decorations. It returns null on failure.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getApplicationContext().
                    getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                return metrics;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Lists the user-installed CA certificates from the platform CA store as JSON objects holding
     * issuer, usages and creationDate. A Throwable part-way stops the scan but keeps the entries
     * already added.
     */
    public static JSONArray getCertificateInfos() {
        JSONArray certificates = new JSONArray();
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_CA_STORE);
            if (keyStore != null) {
                // A KeyStore must be loaded before aliases can be enumerated; null parameters
                // suffice for this store type.
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                if (aliases != null) {
                    while (aliases.hasMoreElements()) {
                        String alias = aliases.nextElement();
                        if (alias != null) {
                            boolean isCertificateEntry;
                            try {
                                isCertificateEntry = keyStore.isCertificateEntry(alias);
                            } catch (KeyStoreException ignore) {
                                // An alias whose entry type cannot be read is skipped instead of
                                // aborting the remaining aliases.
                                continue;
                            }
                            // System certificates are left out; only aliases with the "user:"
                            // prefix are reported.
                            if (isCertificateEntry && alias.startsWith("user:")) {
                                Certificate certificate = keyStore.getCertificate(alias);
                                JSONObject certObject = new JSONObject();
                                // Certificates that are not X.509 still produce an object, but it
                                // holds only creationDate when that is available.
                                if (certificate instanceof X509Certificate) {
                                    Principal issuerDN = ((X509Certificate) certificate).getIssuerDN();
                                    // Issuer defaults to "n/a" when the certificate has no issuer
                                    // principal or its name is null.
                                    String issuer = "n/a";

                                    if (issuerDN != null) {
                                        String name = issuerDN.getName();

                                        if (name != null) {
                                            issuer = name;
                                        }
                                    }

                                    certObject.put("issuer", issuer);

                                    JSONArray certificatesUsage = new JSONArray();
                                    boolean[] keyUsages = ((X509Certificate) certificate).getKeyUsage();
                                    // Certificates without a KeyUsage extension have no usages
                                    if (keyUsages != null) {
                                        // Each true position i maps to the usage name listed for i
                                        // below; for example [true, false, true] yields
                                        // ["digitalSignature", "keyEncipherment"].
                                        for (int i = 0; i < keyUsages.length; i++) {
                                            if (keyUsages[i]) {
                                                String usage = null;
                                                switch (i) {
                                                    case 0:
                                                        usage = "digitalSignature";
                                                        break;
                                                    case 1:
                                                        usage = "nonRepudiation";
                                                        break;
                                                    case 2:
                                                        usage = "keyEncipherment";
                                                        break;
                                                    case 3:
                                                        usage = "dataEncipherment";
                                                        break;
                                                    case 4:
                                                        usage = "keyAgreement";
                                                        break;
                                                    case 5:
                                                        usage = "keyCertSign";
                                                        break;
                                                    case 6:
                                                        usage = "cRLSign";
                                                        break;
                                                    case 7:
                                                        usage = "encipherOnly";
                                                        break;
                                                    case 8:
                                                        usage = "decipherOnly";
                                                        break;
                                                }
                                                certificatesUsage.put(usage);
                                            }
                                        }
                                    }
                                    certObject.put("usages", certificatesUsage);
                                }

                                // Creation time is stored as epoch milliseconds and is omitted
                                // when the store has no date for the alias.
                                Date creationDate = keyStore.getCreationDate(alias);
                                if (creationDate != null) {
                                    certObject.put("creationDate", creationDate.getTime());
                                }
                                certificates.put(certObject);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return certificates;
    }

    /**
     * Reads selected fields of /proc/cpuinfo as configured by the "cpuInfo" rule. It returns null
     * when no rule exists, and {} when the rule's "struct" part is empty or requests nothing.
     * Otherwise it maps each requested key to its first value and, with getAllKeys, adds a
     * comma-joined "keys" list of every key name seen.
     */
    public static JSONObject getCpuInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            KeyOverride[] values = RulesHelper.getRuleValues("cpuInfo");
            if (values == null) {
                return null;
            }

            JSONObject configPart = ConfigUtils.getConfigObject(values, "struct");
            if (ValueUtils.isEmptyJson(configPart)) {
                return jsonObject; // Don't collect keys
            }

            // Requested key names are copied into a set so that each found key can be removed and
            // later duplicates are ignored.
            JSONArray keysToCheck = configPart.optJSONArray("keys");
            Set<String> keysToCheckSet = null;
            if (!ValueUtils.isEmptyJsonArray(keysToCheck)) {
                keysToCheckSet = new HashSet<>();
                String key;
                for (int i = 0; i < keysToCheck.length(); ++i) {
                    key = keysToCheck.optString(i);
                    if (!TextUtils.isEmpty(key)) {
                        keysToCheckSet.add(key);
                    }
                }
            }
            // With getAllKeys the whole file is read to gather every key name; without it, reading
            // stops once all requested keys are found.
            boolean getAllKeys = configPart.optBoolean("getAllKeys");
            Set<String> existingKeys = null;
            if (getAllKeys) {
                existingKeys = new HashSet<>();
            }

            // No keys to check and not collecting all then return {}
            if (ValueUtils.isEmptyCollection(keysToCheckSet) && !getAllKeys) {
                return jsonObject;
            }

            BufferedReader bufferReader = null;
            String inputLine;
            String key;
            String value;
            String[] split;
            // Separator is a colon with optional tabs before it and optional whitespace after it;
            // with limit 2, only the first colon splits. For example, "processor\t: 0" gives key
            // "processor" and value "0".
            Pattern separator = Pattern.compile("\\t*:\\s*");

            try {
                bufferReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                while ((inputLine = bufferReader.readLine()) != null) {
                    if (inputLine.contains(":")) {
                        split = separator.split(inputLine, 2);
                        if (split.length > 0) {
                            // Key text passes through normalizeString before it is compared with
                            // the requested names and recorded.
                            key = ValueUtils.normalizeString(split[0]);
                            if (!TextUtils.isEmpty(key)) {
                                if (existingKeys != null) {
                                    existingKeys.add(key);
                                }

                                if (keysToCheckSet != null && keysToCheckSet.contains(key)) {
                                    // "N/A" is stored when the split produced no second part.
                                    value = (split.length <= 1) ? "N/A" : split[1];
                                    try {
                                        jsonObject.put(key, value);
                                        // Removing the key means that only its first occurrence is
                                        // stored, even though per-core blocks repeat keys such as
                                        // "processor".
                                        keysToCheckSet.remove(key); // Remove found key
                                        if (!getAllKeys && keysToCheckSet.size() <= 0) {
                                            // We found all keys we needed, exit
                                            break;
                                        }
                                    } catch (JSONException ignore) {
                                        // Ignore
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignore) {
                // Ignore
            } finally {
                // Reader is closed in finally, so an error mid-file still releases it and keeps
                // whatever was already collected.
                try {
                    if (bufferReader != null) {
                        bufferReader.close();
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (!ValueUtils.isEmptyCollection(existingKeys)) {
                // HashSet iteration order is unspecified, so the order of names in "keys" can vary
                // between runs.
                jsonObject.put("keys", TextUtils.join(",", existingKeys));
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return jsonObject;
    }

    /**
     * Returns one account type string per account visible to the app, including repeats, so two
     * accounts of the same type give two equal entries. It returns an empty array when
     * GET_ACCOUNTS is not granted or the lookup fails.
     */
    public static JSONArray getAccountTypes(Context context) {
        JSONArray array = new JSONArray();
        try {
            if (checkPermissionResult(context, "android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED) {
                AccountManager accountManager = AccountManager.get(context);
                Account[] accounts = accountManager.getAccounts();
                for(Account account : accounts) {
                    array.put(account.type);
                }
            }
        } catch (Exception ignore) {
            // Ignore
        }
        return array;
    }

    /**
     * Reports machine architecture and kernel release, preferring uname. If uname gives an empty
     * value for either field, both values come from the os.arch and os.version properties, so the
     * pair always comes from a single source.
     */
    public static JSONObject getKernelInfo() {
        JSONObject infoJson = new JSONObject();
        try {

            String architecture = null, version = null;
            boolean handled = false;
            StructUtsname uname = Os.uname();
            if (uname != null) {
                architecture = uname.machine;
                version = uname.release;
                if (!TextUtils.isEmpty(architecture) && !TextUtils.isEmpty(version)) {
                    handled = true;
                }
            }

            if (!handled) {
                // Both fields are reset, so a half-filled uname result is never mixed with
                // property values.
                architecture = null;
                version = null;
                try {
                    architecture = System.getProperty("os.arch");
                } catch (SecurityException ignored) {
                }

                try {
                    version = System.getProperty("os.version");
                } catch (SecurityException ignored) {
                }
            }

            putArchAndVersion(infoJson, architecture, version);
        } catch (Throwable ignore) {
            // Ignore
        }
        return infoJson;
    }

    /**
     * Stores both values under "architecture" and "version" after toJsonValue; a JSONException on
     * the first put skips the second.
     */
    public static void putArchAndVersion(JSONObject json, String arc, String os) {
        try {
            json.put("architecture", ValueUtils.toJsonValue(arc));
            json.put("version", ValueUtils.toJsonValue(os));
        } catch (JSONException ignore) {
            // Ignore
        }
    }

    /**
     * Lists system feature names other than those under the android.hardware and android.software
     * prefixes, which leaves vendor-specific features. A null array entry is recorded as "null".
     * The nameless entry is reported as its OpenGL ES version in hex, for example
     * "reqGlEsVersion=30002".
     */
    public static JSONArray getSystemFeatures(Context context) {
        JSONArray array = new JSONArray();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return array;
            }

            // Returns the shared empty array when the package manager has no features.
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (ValueUtils.isEmptyArray(features)) {
                return array;
            }

            for (FeatureInfo feature : features) {
                String featureName;
                if (feature == null) {
                    featureName = "null";
                } else if (feature.name != null) {
                    if (!feature.name.startsWith("android.hardware") && !feature.name.startsWith("android.software")) {
                        featureName = feature.name;
                    } else {
                        // Ignore
                        continue;
                    }
                } else {
                    // A FeatureInfo with a null name is the platform's OpenGL ES requirement
                    // entry, so its reqGlEsVersion is recorded instead of a name.
                    featureName = "reqGlEsVersion=" + String.format(Locale.ENGLISH, "%s", Integer.toHexString(feature.reqGlEsVersion));
                }
                array.put(featureName);
            }
        } catch (Exception ignore) {
            // Ignore
        }
        return array;
    }

    /**
     * Creates a throwaway off-screen EGL context to read the GL version, vendor and renderer
     * strings. It returns an empty object when any step fails. The finally block releases whatever
     * was created, on every exit path.
     */
    public static JSONObject getGlRendererInfo() {
        JSONObject renderInfo = new JSONObject();
        EGL10 egl = null;
        EGLDisplay display = null;
        EGLContext context = null;
        EGLSurface sur = null;

        try {
            egl = (EGL10)EGLContext.getEGL();
            if (egl == null) {
                return renderInfo;
            }

            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (display != null && display != EGL10.EGL_NO_DISPLAY) {
                int[] ret = new int[2];
                if (egl.eglInitialize(display, ret)) {
                    // The same attribute list is passed to both eglChooseConfig calls, so the
                    // count returned by the first call is valid for the array filled by the
                    // second.
                    int[] configAttrib = new int[]{12352, 4, 12344};
                    int[] numConfig = new int[1];
                    // First call passes a null array only to learn how many configs match; the
                    // array is then sized from that count.
                    if (egl.eglChooseConfig(display, configAttrib, (EGLConfig[])null, 0, numConfig) && numConfig[0] > 0) {
                        EGLConfig[] configs = new EGLConfig[numConfig[0]];
                        if (egl.eglChooseConfig(display, configAttrib, configs, numConfig[0], numConfig)) {
                            int[] value = new int[1];
                            EGLConfig configx = null;

                            // Picks the first config that passes both attribute checks below; if
                            // none passes, the method returns early and nothing is bound.
                            for(int i = 0; i < numConfig[0]; ++i) {
                                EGLConfig config = configs[i];
                                if (config != null) {
                                    // Skip slow configs, then require pbuffer support
                                    egl.eglGetConfigAttrib(display, config, 12327, value);
                                    if (value[0] != 12368) {
                                        egl.eglGetConfigAttrib(display, config, 12339, value);
                                        if ((value[0] & 1) != 0) {
                                            configx = config;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (configx == null) {
                                return renderInfo;
                            }

                            // A small pbuffer surface is enough because the context only needs to
                            // be made current to answer glGetString.
                            sur = egl.eglCreatePbufferSurface(display, configx, new int[]{12375, 1, 12374, 1, 12344});
                            if (sur == null || sur == EGL10.EGL_NO_SURFACE) {
                                return renderInfo;
                            }

                            context = egl.eglCreateContext(display, configx, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
                            // GL strings are read only after eglMakeCurrent succeeds, since
                            // glGetString needs a current context on this thread.
                            if (context != null && context != EGL10.EGL_NO_CONTEXT && egl.eglMakeCurrent(display, sur, sur, context)) {
                                GL10 gl = (GL10)context.getGL();
                                renderInfo.put("version", gl.glGetString(GL10.GL_VERSION));
                                renderInfo.put("vendor", gl.glGetString(GL10.GL_VENDOR));
                                renderInfo.put("renderer", gl.glGetString(GL10.GL_RENDERER));
                            }

                            return renderInfo;
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            // ignore
        } finally {
            try {
                if (egl != null) {
                    if (sur != null && sur != EGL10.EGL_NO_SURFACE) {
                        // Unbinds the context before destroying the surface and context, then
                        // terminates the display, so no EGL object stays current on this thread.
                        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                        egl.eglDestroySurface(display, sur);
                    }

                    if (context != null) {
                        egl.eglDestroyContext(display, context);
                    }

                    if (display != null) {
                        egl.eglTerminate(display);
                    }
                }
            } catch (Throwable ignore) {
                // ignore
            }
        }

        return renderInfo;
    }

    /**
     * Returns "true" when any dot-separated segment of a non-platform feature name equals the
     * manufacturer or brand, ignoring case. For example, brand "examplevendor" matches
     * "com.examplevendor.camera". It returns "false" when there are no features or no segment
     * matches. It returns "FAILURE" when both build values are unknown, the package manager is
     * missing, or an exception occurs.
     */
    public static String checkBrandFeature(Context context) {
        String manufacturer = null;
        String brand = null;
        try {
            manufacturer = Build.MANUFACTURER;
            brand = Build.BRAND;
            if (isUnknownValue(manufacturer)) {
                if (isUnknownValue(brand)) {
                    return "FAILURE";
                }
                // With an unknown manufacturer only the brand is compared.
                manufacturer = null;
            } else if (manufacturer.equalsIgnoreCase(brand)) {
                // Brand equal to manufacturer is dropped so the same name is not compared twice.
                brand = null;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "FAILURE";
            }

            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (ValueUtils.isEmptyArray(features)) {
                return Boolean.FALSE.toString();
            }

            String[] arr;
            for (FeatureInfo feature : features) {
                // Platform-prefixed and nameless features are skipped, matching the filter in
                // getSystemFeatures.
                if (feature.name == null || feature.name.startsWith("android.hardware") || feature.name.startsWith("android.software") || (arr = feature.name.split("\\.")) == null) {
                    continue;
                }

                for (String featurePart : arr) {
                    if (manufacturer != null && manufacturer.equalsIgnoreCase(featurePart) ||
                            brand != null && brand.equalsIgnoreCase(featurePart)) {
                        return Boolean.TRUE.toString();
                    }
                }
            }
        } catch (Exception ignore) {
            // Ignore
            return "FAILURE";
        }
        return Boolean.FALSE.toString();
    }

    /**
     * Returns ["xposed"], ["cydia"], both in that order, or [] depending on which hooking
     * frameworks are detected. Detection runs in stages: class probes first, then the current call
     * stack, then the process memory map. Later stages run only while a flag is still false.
     */
    public static JSONArray getSystemEnvironment() {
        JSONArray envINFO = new JSONArray();
        boolean isXposed = false;
        boolean isCydia = false;
        try {
            ClassLoader classLoader = null;
            try {
                classLoader = ClassLoader.getSystemClassLoader();
            } catch (Throwable e) {
            }
            try {
                // isXposedPresent lets non-ClassNotFound errors from loadClass escape; in that
                // case an empty array is returned even if other probes would have matched.
                isXposed = isXposedPresent(classLoader);
            } catch (Throwable ignore) {
                return envINFO;
            }
            boolean substrateChecked = false;
            try {
                isCydia = isSubstrateLoaded(classLoader);
                // substrateChecked stays false when isSubstrateLoaded throws, and then the stack
                // and memory-map probes are skipped while the class-probe result is still
                // reported.
                substrateChecked = true;
            } catch (Throwable e) {
                // Skip the remaining checks
            }
            if (substrateChecked) {
                if (!isXposed || !isCydia) {
                    try {
                        // Throwing and catching a local exception is how the current call stack is
                        // captured for inspection.
                        throw new Exception(LOCAL_FTR);
                    } catch (Exception e) {
                        // Look for hooking frameworks in the current call stack
                        StackTraceElement[] stackTraceElements = e.getStackTrace();
                        int count = 0;
                        for (StackTraceElement element : stackTraceElements) {
                            String className = element.getClassName();
                            if (XPOSED_BRIDGE.equals(className)) {
                                isXposed = true;
                                if (isCydia)
                                    break;
                            } else if (className != null && className.startsWith("com.saurik.substrate") ||
                                    CYDIA_ZYGOTE.equals(className) && ++count == 2) {
                                isCydia = true;
                                if (isXposed)
                                    break;
                            }
                        }
                    }
                }
                if (!isXposed || !isCydia) {
                    BufferedReader reader = null;
                    try {
                        // Each line of /proc/self/maps names a mapped file at its end, so a suffix
                        // match shows that the library or jar is loaded in this process.
                        reader = new BufferedReader(new FileReader("/proc/self/maps"));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (line.endsWith(APP_PROCESS_32_XPOSED) ||
                                    line.endsWith(APP_PROCESS_64_XPOSED) ||
                                    line.endsWith(LIB_XPOSED_ART) ||
                                    line.endsWith(LIB_XPOSED_DALVIK) ||
                                    line.endsWith(XPOSED_BRIDGE_JAR)) {
                                isXposed = true;
                                if (isCydia)
                                    break;
                            } else if (line.endsWith(LIB_SUBSTRATE) ||
                                    line.endsWith(LIB_SUBSTRATE_DVM) ||
                                    line.endsWith(LIBD_DVMLOADER_CY) ||
                                    line.endsWith(LIB_ANDROID_LOADER) ||
                                    line.endsWith(LIB_ANDROID_CYDIA_CY) ||
                                    line.endsWith(LIB_ANDROID_BOOTSTRAP_0)) {
                                isCydia = true;
                                if (isXposed)
                                    break;
                            }
                        }
                    } catch (Throwable e) {
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable t) {
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Ignore
        }
        // Flags are appended after all stages, so a Throwable in a later stage still reports what
        // earlier stages found.
        if (isXposed) {
            envINFO.put("xposed");
        }
        if (isCydia) {
            envINFO.put("cydia");
        }

        return envINFO;
    }

    /**
     * Returns true as soon as one of three probes succeeds: an exact class path entry, the bridge
     * class through the given loader, or the helpers class through Class.forName. Only
     * ClassNotFoundException is caught around loadClass, so other loader errors reach the caller.
     */
    public static boolean isXposedPresent(ClassLoader classLoader) {
        try {
            // Any failure while reading or tokenizing the property, such as a null value, falls
            // through to the class-based probes.
            StringTokenizer tokenizer = new StringTokenizer(System.getProperty(XPOSED_JAVA_CLASS_PATH), File.pathSeparator);
            while (tokenizer.hasMoreTokens()) {
                if (XPOSED_LIB_JAR_KEY.equals(tokenizer.nextToken()))
                    return true;
            }
        } catch (Throwable e) {
        }
        if (classLoader != null) {
            try {
                classLoader.loadClass(XPOSED_BRIDGE);
                return true;
            } catch (ClassNotFoundException ignore) {
            }
        }
        try {
            Class.forName(XPOSED_HELPERS);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Returns true when either substrate class can be loaded, first through the given loader and
     * then through Class.forName. As in isXposedPresent, loader errors other than
     * ClassNotFoundException propagate to the caller.
     */
    public static boolean isSubstrateLoaded(ClassLoader classLoader) {
        if (classLoader != null) {
            try {
                classLoader.loadClass(CYDIA_SUBSTRATE_LOADER);
                return true;
            } catch (ClassNotFoundException ignore) {
            }
        }
        try {
            Class.forName(CYDIA_SUBSTRATE);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Builds one JSON object per camera id with the capability count, lens facing, sensor pixel
     * array size, apertures, focal lengths and calibration transform. Missing values become -1, 0
     * or "FAILURE". A camera whose characteristics throw is skipped without stopping the others.
     */
    public static JSONArray getCameraInfos(Context context) {
        JSONArray camerasInfoJson = new JSONArray();
        try {
            CameraManager cameraManager;
            try {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

                if (cameraManager == null) {
                    return camerasInfoJson;
                }

                String[] cameralIds = null;
                try {
                    // Failure to list ids is logged and leaves the array empty, since the loop
                    // below runs only on a non-null list.
                    cameralIds = cameraManager.getCameraIdList();
                } catch (AssertionError e) {
                    logAssertionError(e, MSG_ERROR_GET_CAM_ID_LIST);
                }
                if (cameralIds != null) {
                    for (String id : cameralIds) {
                        try {
                            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                            Size sensorInfoPixelArraySize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                            Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                            float[] apertures = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                            StringBuilder apertureBuilder = new StringBuilder();
                            // Values are joined with commas and no trailing separator; for
                            // example, apertures {1.8, 2.4} give "1.8,2.4".
                            if (apertures != null && apertures.length > 0) {
                                for(int i = 0; i < apertures.length; ++i) {
                                    apertureBuilder.append(apertures[i]);
                                    if (i != apertures.length - 1) {
                                        apertureBuilder.append(",");
                                    }
                                }
                            }

                            float[] focals = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                            StringBuilder focalsBuilder = new StringBuilder();
                            if (focals != null && focals.length > 0) {
                                for(int i = 0; i < focals.length; ++i) {
                                    focalsBuilder.append(focals[i]);
                                    if (i != focals.length - 1) {
                                        focalsBuilder.append(",");
                                    }
                                }
                            }

                            int[] caps = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                            ColorSpaceTransform transformation = null;
                            // The calibration transform is read only when the CAMERA permission is
                            // granted; otherwise "transformation" is "FAILURE".
                            if (checkPermissionResult(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                                transformation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
                            }

                            JSONObject cameraInfoJson = new JSONObject();
                            try {
                                cameraInfoJson.put("id", id);
                                // Only the number of advertised capabilities is stored, not their
                                // values.
                                cameraInfoJson.put("caps", caps != null ? caps.length : 0);
                                cameraInfoJson.put("lensFacing", lensFacing != null ? lensFacing : -1);
                                cameraInfoJson.put("resolution", sensorInfoPixelArraySize != null ? sensorInfoPixelArraySize.toString() : "FAILURE");
                                cameraInfoJson.put("aperture", apertureBuilder.length() > 0 ? apertureBuilder.toString() : "FAILURE");
                                cameraInfoJson.put("focal", focalsBuilder.length() > 0 ? focalsBuilder.toString() : "FAILURE");
                                cameraInfoJson.put("transformation", transformation != null ? transformation.toString() : "FAILURE");
                                camerasInfoJson.put(cameraInfoJson);
                            } catch (JSONException e) {
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logError();
            }
        } catch (AssertionError e) {
            logAssertionError(e, MSG_ERROR_GEN_CAM_INFO);
        }
        return camerasInfoJson;
    }

    /**
     * Despite its name, collects the environment variables whose names are listed in the
     * "sysEnviron" rule's "keys". It returns null when no rule exists and {} when the list is
     * empty. Empty names are skipped, and a variable that is absent is stored after toJsonValue of
     * null.
     */
    public static JSONObject getBuildInfo() {
        JSONObject buildInfoJson = new JSONObject();

        // Collect the environment variables listed in the remote configuration
        KeyOverride[] values = RulesHelper.getRuleValues("sysEnviron");
        if (values == null) {
            return null;
        }
        JSONArray keys = ConfigUtils.getConfigArray(values, "keys");
        if (ValueUtils.isEmptyJsonArray(keys)) {
            return buildInfoJson; // Don't collect keys
        }

        Map<String, String> envMap = null;
        try {
            envMap = System.getenv();
        } catch (SecurityException ignore) {
            // Ignore
        }

        for(int i = 0; i < keys.length(); ++i) {
            String key = keys.optString(i, null);
            if (ValueUtils.isEmptyString(key)) {
                continue;
            }

            try {
                // The System.getenv snapshot is used when it was readable and non-empty; otherwise
                // each key is fetched separately through Os.getenv.
                String value = !ValueUtils.isEmptyMap(envMap) ? envMap.get(key) : Os.getenv(key);
                buildInfoJson.put(key, ValueUtils.toJsonValue(value));
            } catch (Throwable ignore) {
                // Ignore
            }
        }

        return buildInfoJson;
    }

    /**
     * Returns "true" while the platform's UI exerciser monkey is driving the device, as a string
     * for a "FAILURE" fallback.
     */
    public static String isMonkeyRun() {
        return String.valueOf(ActivityManager.isUserAMonkey());
    }

    /**
     * Returns one object per sensor with its name, vendor, version, type, range, resolution, power
     * and minimum delay. An exception, including a missing SensorManager, stops the loop and
     * returns the entries already collected.
     */
    public static JSONArray getSensorInfos(Context context) {
        JSONArray sensorInfos = new JSONArray();
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor : sensors) {
                JSONObject sensorInfo = new JSONObject();
                sensorInfo.put("name", sensor.getName());
                sensorInfo.put("vendor", sensor.getVendor());
                sensorInfo.put("version", sensor.getVersion());
                sensorInfo.put("type", sensor.getType());
                sensorInfo.put("maxRange", sensor.getMaximumRange());
                sensorInfo.put("resolution", sensor.getResolution());
                sensorInfo.put("power", sensor.getPower());
                sensorInfo.put("minDelay", sensor.getMinDelay());
                sensorInfos.put(sensorInfo);
            }
        } catch (Exception ignore) {
            Logger2.logError();
        }
        return sensorInfos;
    }

    /**
     * Describes each input device by name, descriptor, source bitmask and, when it can be
     * determined, a "location" of "external" or "built-in". A Throwable anywhere returns the
     * devices gathered so far.
     */
    public static JSONArray getInputDeviceInfos(Context context) {
        JSONArray infosArray = new JSONArray();

        try {
            InputManager inputManager = (InputManager) context
                    .getSystemService(Context.INPUT_SERVICE);

            int[] devices = inputManager.getInputDeviceIds();

            for (int id : devices) {
                InputDevice device = inputManager.getInputDevice(id);

                if (device == null) {
                    continue;
                }

                JSONObject infoJson = new JSONObject();
                infoJson.put("name", device.getName());
                infoJson.put("descriptor", device.getDescriptor());

                Boolean isExternal = null;
                // From API level Q isExternal is public; on older levels it is reached through
                // reflection, and "location" is left out if that call fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isExternal = device.isExternal();
                } else {
                    // Hidden method on older platforms
                    try {
                        Method isExternalDeviceMethod = InputDevice.class.getDeclaredMethod("isExternal");
                        isExternalDeviceMethod.setAccessible(true);
                        Object res = isExternalDeviceMethod.invoke(device);
                        if (res instanceof Boolean) {
                            isExternal = (Boolean)res;
                        }
                    } catch (Throwable ignore) {
                        // ignore
                    }
                }

                if (isExternal != null) {
                    infoJson.put("location",
                            isExternal ? "external" : "built-in");
                }

                infoJson.put("sources",
                        device.getSources());

                infosArray.put(infoJson);
            }
        } catch (Throwable ignore) {
            // ignore
        }

        return infosArray;
    }

    public static String getResolverStatus(Context context) {
        try {
            context.getContentResolver();
        } catch (Exception e) {
        }
        return "FAILURE";
    }

    /**
     * Looks up the titles of the current default ringtone, notification sound and alarm sound.
     * Each is "FAILURE" when it cannot be read, and an exception stops the keys not yet added.
     */
    public static JSONObject getRingtoneTitles(Context context) {
        JSONObject ringtonesTitles = new JSONObject();
        try {
            ContentResolver contentResolver = context.getContentResolver();

            String ringsTitle = queryRingtoneTitle(contentResolver, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
            ringtonesTitles.put("default", ringsTitle);
            String notifTitle = queryRingtoneTitle(contentResolver, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
            ringtonesTitles.put("notification", notifTitle);
            String alarmTitle = queryRingtoneTitle(contentResolver, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
            ringtonesTitles.put("alarm", alarmTitle);

        } catch (Exception e) {
        }
        return ringtonesTitles;
    }

    /**
     * Queries the single "title" column of the given sound URI and returns the first row's value,
     * or "FAILURE" when the cursor is null, empty or the query throws.
     */
    public static String queryRingtoneTitle(ContentResolver contentResolver, Uri ringtoneUri) {
        String[] PROJECTION = new String[]{
                "title"
        };
        String title = null;

        try {
            Cursor cursor = contentResolver.query(ringtoneUri, PROJECTION, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    title = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return (title != null) ? title : "FAILURE";
    }

    /**
     * Records the wallpaper ids for the system and lock flags, and whether a live wallpaper is
     * set; getWallpaperInfo returns non-null only for live wallpapers. Any Throwable leaves the
     * object holding only the values put before it.
     */
    public static JSONObject getWallpaperIds(Context context) {
        JSONObject wallpapers = new JSONObject();
        try {
            WallpaperManager wManager = WallpaperManager.getInstance(context);
            int wallpaperIdSys = wManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
            int wallpaperIdLock = wManager.getWallpaperId(WallpaperManager.FLAG_LOCK);

            wallpapers.put("sysId", wallpaperIdSys);
            wallpapers.put("lockId", wallpaperIdLock);
            wallpapers.put("isLive", wManager.getWallpaperInfo() != null);
        } catch (Throwable ignore) {
            // Ignore
        }
        return wallpapers;
    }

    /**
     * Builds an object with the monkey, demo-user, system-user and (from API level R)
     * managed-profile flags, plus one entry per user profile. Each value goes through
     * JsonPutter.putTyped with a supplier and a fallback of "FAILURE" or -1L.
     */
    public static JSONObject getUserProfileInfo(Context context) {
        JSONObject userInfo = new JSONObject();
        try {
            JsonPutter.putTyped(userInfo, "isAMonkey", DeviceInfoCollector::isMonkeyRun, "FAILURE");
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null) {
                JsonPutter.putTyped(userInfo, "isDemoUser", () -> isDemoUserFlag(userManager), "FAILURE");
                JsonPutter.putTyped(userInfo, "isSystemUser", () -> getSystemUserFlag(userManager), "FAILURE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    JsonPutter.putTyped(userInfo, "isManagedProfile", () -> isManagedProfileFlag(userManager), "FAILURE");
                }

                // getUserHandles always returns at least one handle, so "profiles" is built from
                // either the real profile list or the current user alone.
                List<UserHandle> users = getUserHandles(userManager);
                JSONArray usersInfo = new JSONArray();
                for (UserHandle handle : users) {
                    if (handle != null) {
                        JSONObject userInfoJson = new JSONObject();
                        JsonPutter.putTyped(userInfoJson, "id", () -> getUserSerial(userManager, handle), -1L);
                        JsonPutter.putTyped(userInfoJson, "creationTime", () -> getUserCreationTime(userManager, handle), -1L);
                        JsonPutter.putTyped(userInfoJson, "quiteMode", () -> isQuietModeFlag(userManager, handle), "FAILURE");
                        JsonPutter.putTyped(userInfoJson, "isRunning", () -> isUserRunningFlag(userManager, handle), "FAILURE");
                        usersInfo.put(userInfoJson);
                    }
                }
                JsonPutter.putValue(userInfo, "profiles", usersInfo);
                // userCount is the list size, which also counts null handles that were left out of
                // "profiles".
                JsonPutter.putValue(userInfo, "userCount", users.size());
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return userInfo;
    }

    public static Long getUserCreationTime(UserManager userManager, UserHandle handle) {
        return userManager.getUserCreationTime(handle);
    }

    public static String isQuietModeFlag(UserManager userManager, UserHandle handle) {
        return String.valueOf(userManager.isQuietModeEnabled(handle));
    }

    public static String isUserRunningFlag(UserManager userManager, UserHandle handle) {
        return String.valueOf(userManager.isUserRunning(handle));
    }

    /**
     * Returns the profiles of the calling user. When the call throws or yields an empty list, it
     * returns a single-element list holding this process's user handle, so the result is never
     * empty.
     */
    public static List<UserHandle> getUserHandles(UserManager userManager) {
        List<UserHandle> userProfiles;
        try {
            userProfiles = userManager.getUserProfiles();
        } catch (Throwable e) {
            Logger2.logError();
            userProfiles = null;
        }
        // Fall back to the current user when no profiles are available
        return ValueUtils.isEmptyCollection(userProfiles) ? Collections.singletonList(Process.myUserHandle()) : userProfiles;
    }

    /**
     * Calls a third-party CommonUtils.isRooted(Context) through reflection. The result has three
     * states: TRUE, FALSE, or null when the class or method is absent or the call throws.
     */
    public static Boolean isRooted(Context context) {
        Boolean rooted = null;
        try {
            Class< ? > cls = Class.forName("io.fabric.sdk.android.services.common.CommonUtils");
            Method method = cls.getMethod("isRooted", Context.class);
            rooted = (Boolean) method.invoke(null, context);
        } catch (Throwable e) {
        }
        return rooted;
    }

    /**
     * Describes every non-default display, grouping displays that share a name into one entry.
     * Each entry holds the last id seen for that name and a "count" when the name repeats. Empty
     * names are grouped under "unknown". Output order follows HashMap iteration and is
     * unspecified.
     */
    public static JSONArray getDisplayInfos(Context context) {
        JSONArray displays = new JSONArray();
        try {
            Display[] displayArr = getDisplays(context);
            if (ValueUtils.isEmptyArray(displayArr)) {
                return displays;
            }

            Map<String, Counter> displaysMap = null;
            for (Display display : displayArr) {
                if (display == null) {
                    continue;
                }

                int id = display.getDisplayId();
                // The built-in default display is excluded, so only secondary or virtual displays
                // are reported.
                if (id == Display.DEFAULT_DISPLAY) {
                    continue;
                }

                String name = display.getName();

                if (TextUtils.isEmpty(name)) {
                    name = "unknown";
                }

                if (displaysMap == null) {
                    displaysMap = new HashMap<>();
                }

                Counter counter = displaysMap.get(name);
                if (counter == null) {
                    counter = new Counter(id);
                    displaysMap.put(name, counter);
                } else {
                    // For a repeated name the stored id is replaced by the latest one, and
                    // currentCount is incremented.
                    counter.maxCount = id;
                    counter.currentCount++;
                }
            }

            if (ValueUtils.isEmptyMap(displaysMap)) {
                return displays;
            }

            String name;
            Counter counter;
            for (Map.Entry<String, Counter> entry : displaysMap.entrySet()) {
                name = entry.getKey();
                counter = entry.getValue();
                try {
                    JSONObject display = new JSONObject();
                    display.put("id", counter.maxCount); // last id seen for this name
                    display.put("name", name);
                    if (counter.currentCount > 1) { // more than 1
                        display.put("count", counter.currentCount);
                    }
                    displays.put(display);
                } catch (JSONException ignore) {
                    // Ignore
                }
            }
        } catch (Exception ignore) {
            // Ignore
        }
        return displays;
    }

    /**
     * Returns KeyguardManager.isDeviceSecure when the service is available, and false when it is
     * missing or an exception occurs.
     */
    public static boolean isDeviceSecure(Context context) {
        try {
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM != null) {
                return myKM.isDeviceSecure();
            }
            if (myKM != null && myKM.isKeyguardSecure()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reports battery level as a percentage, charging state when known, and design capacity. level
     * stays -1 and isCharging is omitted when the values cannot be read.
     */
    public static JSONObject getBatteryInfo(Context context) {
        int level = -1;
        Boolean isCharging = null;
        try {
            // Registering a null receiver for this sticky action only returns the last battery
            // broadcast; nothing stays registered.
            Intent intentBattery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intentBattery != null) {
                int levelVal = intentBattery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intentBattery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int plugged = intentBattery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                if (levelVal != -1 && scale != 0) {
                    // Percent is level divided by scale, truncated; for example, level 37 with
                    // scale 50 gives 74. A zero scale is excluded to avoid dividing by zero.
                    level = (int)(((double)levelVal / (double)scale) * 100d);
                }

                if (plugged != -1) {
                    // EXTRA_PLUGGED is 0 when on battery and non-zero for any power source, so any
                    // source counts as charging.
                    isCharging = plugged != 0;
                }
            } else {
                // Used only when the sticky broadcast is unavailable; statuses other than charging
                // and not-charging leave isCharging unknown.
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                int levelVal = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (levelVal >= 0) {
                    level = levelVal;
                }

                int plugged = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
                if (plugged == BatteryManager.BATTERY_STATUS_CHARGING) {
                    isCharging = true;
                } else if (plugged == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                    isCharging = false;
                }
            }
        } catch (Throwable ignore) {
            // ignore
        }

        JSONObject infoJson = new JSONObject();
        JsonPutter.putValue(infoJson, "level", level);
        if (isCharging != null) {
            JsonPutter.putValue(infoJson, "isCharging", isCharging);
        }
        JsonPutter.putValue(infoJson, "capacity", getBatteryCapacity(context));

        return infoJson;
    }

    public static String getSdkVersion() {
        return "2.4.12";
    }

    /**
     * Opens the private shared preferences file used by this code; every call with the same
     * context returns the same named file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("aldabex_sdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns every display known to DisplayManager, or null when the service is missing or the
     * call throws.
     */
    public static Display[] getDisplays(Context context) {
        try {
            DisplayManager dmManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (dmManager != null) {
                return dmManager.getDisplays();
            }
        } catch (Throwable ignore) {
            // Ignore
        }
        return null;
    }

    /**
     * Reads the "battery.capacity" value from the internal PowerProfile class through reflection
     * and truncates it to long. It returns -1 when the class, constructor or method is unavailable
     * or the result is not a Double.
     */
    public static long getBatteryCapacity(Context context) {
        try {
            Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfileInstance = powerProfile.getConstructor(Context.class).newInstance(context);
            Object capacityVal = powerProfile.getMethod("getAveragePower", java.lang.String.class).invoke(powerProfileInstance, "battery.capacity");
            if (capacityVal instanceof Double) {
                return ((Double) capacityVal).longValue();
            }
        } catch (Throwable ignore) {
            // ignore
        }
        return -1L;
    }

    /**
     * Checks the permission for this process's own pid and uid, returning
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermissionResult(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Free space available to the app: block size times available blocks, for example 4096 * 1000
     * = 4096000 bytes. It returns -2 when the path cannot be inspected.
     */
    public static long getAvailableBytes(String mainPath) {
        try {
            StatFs stat = new StatFs(mainPath);
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Exception e) {
            return -2L; // Error
        }
    }

    /**
     * Total size of the file system holding the path: block size times block count. It returns -2
     * on error.
     */
    public static long getTotalBytes(String mainPath) {
        try {
            StatFs stat = new StatFs(mainPath);
            return stat.getBlockSizeLong() * stat.getBlockCountLong();
        } catch (Exception e) {
            return -2L; // Error
        }
    }

    /**
     * Returns the http.agent property, which may be null when unset; "UNKNOWN" is returned only
     * when reading it throws.
     */
    public static String getHttpAgent() {
        try {
            return System.getProperty(USER_AGENT_KEY);
        } catch (Exception ignore) {
            return "UNKNOWN";
        }
    }

    /**
     * Maps the SIM's country code to its ISO 4217 currency code; for example, "de" is uppercased
     * to "DE" and gives "EUR". A missing manager returns "FAILURE" directly.
     */
    public static String getSimCurrency(Context context) {
        try {
            String simCountry;

            TelephonyManager telephonyManager = DeviceIds2.getTelephonyManager(context);
            if (telephonyManager == null) {
                return "FAILURE";
            }

            simCountry = telephonyManager.getSimCountryIso();
            // An empty or unrecognized country makes Currency.getInstance throw, which moves on to
            // the default-locale fallback below.
            return Currency.getInstance(new Locale("", simCountry.toUpperCase(Locale.ROOT))).getCurrencyCode();
        } catch (Exception ignore) {
            // Fall back to the default locale
            try {
                Locale locale = Locale.getDefault();
                // A default locale without a country has no currency, so "FAILURE" is returned
                // instead of letting getInstance throw.
                if (TextUtils.isEmpty(locale.getCountry())) {
                    return "FAILURE";
                }
                return Currency.getInstance(locale).getCurrencyCode();
            } catch (Exception ignore2) {
                return "FAILURE";
            }
        }
    }

    /**
     * Joins with ";" the language tags of every enabled keyboard-mode subtype across all enabled
     * input methods, for example "en-US;fr-FR". It returns "" when there are none and "FAILURE"
     * when the service is missing or the enumeration throws.
     */
    public static String getInputMethodLanguages(Context context) {
        InputMethodManager imeManager;
        if ((imeManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)) == null){
            return "FAILURE";
        }
        try {
            List<InputMethodInfo> imeList = imeManager.getEnabledInputMethodList();
            StringBuilder str = new StringBuilder();
            for (InputMethodInfo method : imeList) {
                // Passing true includes implicitly enabled subtypes, not only those the user
                // selected explicitly.
                List<InputMethodSubtype> subtypes = imeManager.getEnabledInputMethodSubtypeList(method, true);

                for (int j=0; j<subtypes.size(); j++)
                {
                    final InputMethodSubtype subtype = subtypes.get(j);
                    if (subtype.getMode().equals("keyboard")){
                        String languageTag = subtype.getLanguageTag();
                        if (TextUtils.isEmpty(languageTag)) {
                            // Older subtypes may have no language tag, so their locale string is
                            // used instead.
                            languageTag = subtype.getLocale();
                        }
                        if (str.length() > 0) {
                            str.append(";");
                        }
                        str.append(languageTag);
                    }
                }
            }
            return str.toString();
        } catch (Exception e) {
            return "FAILURE";
        }
    }

    /**
     * Formats width and height in pixels as "width,height", for example "1080,2340", or returns
     * "FAILURE" for null metrics.
     */
    public static String formatResolution(DisplayMetrics metrics) {
        if (metrics != null) {
            return metrics.widthPixels + "," + metrics.heightPixels;
        }
        return "FAILURE";
    }

    /**
     * Copies Build and Build.VERSION fields into one object keyed by uppercase names, with
     * FIRST_SDK_INT from a system property (default 0). A JSONException stops the remaining puts
     * but returns what was already added.
     */
    public static JSONObject getBuildInfoObject() {
        JSONObject buildJSON = new JSONObject();
        try {
            buildJSON.put("ID", Build.ID);

            // The three newer VERSION fields are wrapped separately so that a failure there is
            // reported and the remaining fields are still collected.
            try {
                buildJSON.put("VERSION_BASE_OS", Build.VERSION.BASE_OS);
                buildJSON.put("VERSION_PREVIEW_SDK_INT", Build.VERSION.PREVIEW_SDK_INT);
                buildJSON.put("VERSION_SECURITY_PATCH", Build.VERSION.SECURITY_PATCH);
            } catch (Throwable t) {
                Logger.getInstance().reportError("OSUtils => Failed collecting API>22 params: " + t);
            }

            buildJSON.put("VERSION_CODENAME", Build.VERSION.CODENAME);
            buildJSON.put("VERSION_INCREMENTAL", Build.VERSION.INCREMENTAL);
            buildJSON.put("VERSION_RELEASE", Build.VERSION.RELEASE);
            buildJSON.put("VERSION_SDK_INT", Build.VERSION.SDK_INT);

            buildJSON.put("FIRST_SDK_INT", SystemProperties.getIntProperty("ro.product.first_api_level", 0));
            buildJSON.put("BOARD", Build.BOARD);
            buildJSON.put("BRAND", Build.BRAND);
            buildJSON.put("BOOTLOADER", Build.BOOTLOADER);
            buildJSON.put("DEVICE", Build.DEVICE);
            buildJSON.put("DISPLAY", Build.DISPLAY);
            buildJSON.put("FINGERPRINT", Build.FINGERPRINT);
            buildJSON.put("HARDWARE", Build.HARDWARE);
            String manu = Build.MANUFACTURER;
            buildJSON.put("MANUFACTURER", manu);
            buildJSON.put("MODEL", Build.MODEL);
            buildJSON.put("PRODUCT", Build.PRODUCT);
            buildJSON.put("SERIAL", DeviceIds2.getSerial());
            buildJSON.put("TAGS", Build.TAGS);
            buildJSON.put("TYPE", Build.TYPE);
            buildJSON.put("TIME", Build.TIME);
            buildJSON.put("USER", Build.USER);
            buildJSON.put("HOST", Build.HOST);
            buildJSON.put("RADIO", Build.getRadioVersion());

            // CPU_ABI is the first, most preferred supported ABI, or "" when the list is empty.
            buildJSON.put("CPU_ABI", (Build.SUPPORTED_ABIS.length > 0) ? Build.SUPPORTED_ABIS[0] : "");

            // Sales code is added only for this exact, case-sensitive manufacturer string; the
            // inner property lookup supplies the default for the outer one, which ends at
            // "unknown".
            if ("samsung".equals(manu)) {
                String salesCode = SystemProperties.getStringProperty("ril.sales_code", SystemProperties.getStringProperty("ro.csc.sales_code", UNKNOWN_VALUE));
                buildJSON.put("SALES_CODE", salesCode);
            }

        } catch (JSONException ignore) {
            // Ignore
        }
        return buildJSON;
    }

    /**
     * Records the failure through both loggers, passing the assertion's message alongside the
     * given text.
     */
    public static void logAssertionError(AssertionError e, String logText) {
        Logger2.logError();
        Logger.getInstance().reportError(logText, e.getMessage());
    }
}
