/*
 * Runs the SDK lifecycle as a static state machine that moves from RELEASED to INITIALIZING to
 * INITIALIZED to RELEASING and back to RELEASED. init and release must be called on the main
 * thread. Each one sets the state, publishes a SettableFuture, and waits on the other's future, so
 * setup and teardown never overlap. Initialization is one RxJava chain on io threads: it loads
 * configuration, authorizes the license, fetches init settings and the preview watermark, copies
 * feature flags into the effect params, prepares the optional modules and works out the licensed
 * functionalities. Results come back on the main thread, where they update the shared static
 * fields and complete the futures that caller callbacks are attached to. The optional product
 * modules are reached by reflection on class names, and only when ModuleConfig allows them.
 */
package com.renvivel.syvera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torletro.clgpuimage.GPUImageRender;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.FinishableCallback;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.io.IO;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.logger.LogController;
import com.renvivel.common.network.DownloadTaskHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.rx.CompletableObservers;
import com.renvivel.common.rx.SingleObservers;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.rx.UncaughtErrorConsumer;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.developermode.WatermarkBlender;
import com.renvivel.syvera.exceptions.AuthorizationFailedException;
import com.renvivel.syvera.exceptions.NoNetworkConnectionException;
import com.renvivel.syvera.internal.DebugConfig;
import com.renvivel.syvera.internal.DebugHelper;
import com.renvivel.syvera.internal.InternalErrorRetriever;
import com.renvivel.syvera.internal.ModuleConfig;
import com.renvivel.syvera.internal.NetworkTrigger;
import com.renvivel.syvera.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.syvera.ymk.Globals;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.syvera.ymk.clflurry.ClflurryFlusher;
import com.renvivel.syvera.ymk.clflurry.InitEvent;
import com.renvivel.syvera.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.SdkInitHandler;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting.InitSettingResponse;
import com.renvivel.syvera.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.renvivel.syvera.ymk.kernelctrl.preference.SdkPreferences;
import com.renvivel.syvera.ymk.utility.SettingHelper;
import com.renvivel.syvera.ymk.utility.networkcache.Factory;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, and the private constructor prevents instances.
 */
@Keep
@KeepPublicClassMembers
public final class SyveRa {

    /**
     * Registered at the end of prepareModules and unregistered in buildInitDomainsChain, so it is
     * active only between a successful module preparation and the next teardown or failed init.
     */
    private static final NetworkTrigger sdkHelper = NetworkTrigger.create();

    /**
     * Guards the one-time Globals setup and RxJava error handler. It is read and written only in
     * startInitialization, which asserts the main thread, so it needs no volatile.
     */
    private static boolean globalsInitialized;

    /**
     * The state of {@link SyveRa}
     */
    @KeepPublicClassMembers
    @Keep
    public enum State {
        /**
         * Already initialized. Can use {@link Functionality} now.
         */
        INITIALIZED,
        /**
         * Initializing now. Wait until initialized or initial failed.
         */
        INITIALIZING,
        /**
         * Released. If you want to use {@link Functionality}, must try initializing.
         */
        RELEASED,
        /**
         * Releasing now. Wait until released.
         */
        RELEASING,
    }

    /**
     * Holds the future that the most recent release passes to CacheCleaner.cleanUp.
     * startInitialization cancels it. It starts as an already-completed future, so that cancel
     * does nothing before any release has run.
     */
    private static ListenableFuture<Object> productHandlerFuture = Futures.immediateFuture("SyveRa");
    /**
     * init chains off this future before doing any work. Its initial value is already complete, so
     * the first init starts at once. release replaces it with a fresh future.
     */
    private static ListenableFuture<Object> releaseFuture = Futures.immediateFuture("SyveRa");
    /**
     * release and notifyInitResult attach to whichever future is current. The initial completed
     * empty set means a release before any init runs straight away.
     */
    private static ListenableFuture<Set<Functionality>> initFuture = Futures.immediateFuture(Collections.<Functionality>emptySet());

    /**
     * Feature flags for the live camera, filled by updateFeatureFlags and then narrowed by
     * resolveFunctionalities. Release replaces the object rather than clearing its fields.
     */
    static volatile ApplyEffectCtrl.Params effectParams = new ApplyEffectCtrl.Params();
    /**
     * Same role as effectParams, but for photo makeup. Fun sticker is never set here; only
     * effectParams has a fun sticker flag.
     */
    static volatile ApplyEffectCtrl.Params photoMakeupParams = new ApplyEffectCtrl.Params();
    /**
     * Replaced with the set computed by collectFunctionalities when init succeeds, and reset to
     * empty on release.
     */
    static volatile Set<Functionality> enabledFunctionalities = Collections.emptySet();
    static volatile Configuration configuration = Configuration.DEFAULT;
    /**
     * Not touched by release, so a strategy set with setDownloadCacheStrategy survives across init
     * and release cycles.
     */
    static volatile DownloadCacheStrategy downloadCacheStrategy = DownloadCacheStrategy.CACHE_FIRST;
    /**
     * Disposed during teardown in buildProductHandlerChain. onInitialized installs a new instance
     * because a disposed CompositeDisposable would immediately dispose anything added to it later.
     */
    static volatile CompositeDisposable taskDisposables = new CompositeDisposable();
    /**
     * Set through setWatermarkFile to the downloaded preview watermark, or to null when the
     * watermark is disabled or absent. Release clears it.
     */
    static volatile File watermarkOnPreviewOnlyImagePath;
    static volatile boolean isSkinTypeDetectionEnabled;
    static volatile boolean isSensitiveSkinDetectionEnabled;
    static volatile boolean isNailLiveEnabled;
    static volatile boolean isNailPhotoEnabled;

    /**
     * Volatile so that isSdkInitialized and getState, called from any thread, see the latest
     * transition written by the main-thread entry points or the completion callbacks.
     */
    private static volatile State state = State.RELEASED;

    /**
     * Adapts the public InitialCallback and collects preload errors keyed by folder name. The
     * wrapper is handed reflectively to ContentPreloader, and the same error map is delivered on
     * both success and failure.
     */
    public static class InitialCallbackWrapper {

        final InitialCallback callback;
        /**
         * A concurrent map, so preload work can call put from background threads while a notify
         * method reads it. As with any ConcurrentHashMap, a null key or null throwable makes put
         * throw NullPointerException.
         */
        final Map<String, Throwable> preloadErrors = new ConcurrentHashMap<>();

        /**
         * Passes the live map rather than a snapshot, so the callback sees every error recorded
         * before the future completed.
         */
        public void notifyInitialized(Set<Functionality> functionalities) {
            Log.d(InitialCallbackWrapper.class.getSimpleName(), "[onInitialized] preloadError=" + preloadErrors);
            callback.onInitialized(functionalities, preloadErrors);
        }

        public void notifyFailure(Throwable t) {
            Log.e(InitialCallbackWrapper.class.getSimpleName(), "[onFailure] preloadError=" + preloadErrors);
            callback.onFailure(t, preloadErrors);
        }

        /**
         * Rejecting a null callback here makes init fail at the call site, before any state
         * changes.
         */
        public InitialCallbackWrapper(InitialCallback callback) {
            this.callback = Objects.requireNonNull(callback, "initialCallback can't be null!");
        }

        /**
         * Keeps only the first error per folder. For example, put("looks", e1) and then
         * put("looks", e2) leaves e1 in the map.
         */
        public void put(String folderName, Throwable t) {
            if (preloadErrors.containsKey(folderName)) return;
            preloadErrors.put(folderName, t);
        }
    }

    private SyveRa() {
    }

    /**
     * Get the version of SDK.
     *
     * @return version.
     */
    public static String getVersion() {
        // A fixed string, independent of state. verifyConfiguration also writes it into the
        // configuration log.
        return "4.2.0.64111619";
    }

    /**
     * Check if the SDK is initialized. You can use {@link Functionality} only after the SDK initialized.
     *
     * @return Returns <code>true</code> only if the SDK is ready, otherwise returns <code>false</code>
     */
    public static boolean isSdkInitialized() {
        // Returns false while INITIALIZING as well as in both release states. Only a completed
        // successful init flips it.
        return state == State.INITIALIZED;
    }

    /**
     * Shared body of init. When already initialized or initializing, it only attaches the callback
     * to the current initFuture, and the new configuration is ignored. Otherwise it marks
     * INITIALIZING, publishes a new initFuture, and starts chainInit once the previous release has
     * finished.
     */
    private static void startInitialization(final Context context,
                                            final Configuration configuration,
                                            final InitialCallbackWrapper callback) {
        assertMainThread();
        Objects.requireNonNull(context, "applicationContext can't be null");
        Objects.requireNonNull(configuration, "configuration can't be null");
        Log.d(SyveRa.class.getSimpleName(), "SDK start init. configuration=" + configuration);

        // initFuture is already complete here, so the callback fires with the functionalities
        // computed earlier.
        if (state == State.INITIALIZED) {
            // SDK has already initialized
            Log.d(SyveRa.class.getSimpleName(), "SDK already initialized.");
            notifyInitResult(callback);
            return;
        }
        // Joins the running init. The callback fires when that init's future completes, whichever
        // configuration it was started with.
        if (state == State.INITIALIZING) {
            // Initialization task is running
            Log.d(SyveRa.class.getSimpleName(), "SDK is initializing.");
            notifyInitResult(callback);
            return;
        }
        // Start initializing
        Log.d(SyveRa.class.getSimpleName(), "SDK start initializing.");
        // Set before any asynchronous work, so a second init call made before this one finishes
        // takes the INITIALIZING branch instead of starting a parallel chain.
        state = State.INITIALIZING;

        // Runs once per process. It uses the application context so Globals does not hold an
        // activity context.
        if (!globalsInitialized) {
            Context appContext = context.getApplicationContext();
            new Globals(appContext).onCreate();
            Log.d(SyveRa.class.getSimpleName(), "isDebug=" + PfCommons.isDebuggable());
            // handle uncaptured exception
            RxJavaPlugins.setErrorHandler(new UncaughtErrorConsumer());
            globalsInitialized = true;
        }

        // Cancels the future given to the cleanup step of the last release. When no release has
        // run, the future is already complete and cancel has no effect.
        productHandlerFuture.cancel(false);
        final SettableFuture<Set<Functionality>> initFuture = SettableFuture.create();
        // Published before waiting on releaseFuture, so a release called during this init attaches
        // to the new future and waits for it.
        SyveRa.initFuture = initFuture;
        // Init waits for any pending release. If that release failed, init fails with the same
        // throwable through failInit. Otherwise chainInit starts on the AsyncTask pool.
        MoreFutures.addCallback(releaseFuture, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                chainInit(initFuture, configuration, callback);
            }

            @Override
            public void onFailure(Throwable t) {
                failInit(initFuture, t);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);

        // Attached after initFuture is replaced, so the caller is notified about this init and not
        // an earlier one.
        notifyInitResult(callback);
    }

    /**
     * Reads the limit persisted by setMaxCacheSize. It is used when a release cleans the cache and
     * by getMaxCacheSize.
     */
    private static int maxCacheSizeInMb() {
        return SdkPreferences.getInstance().getMaxCacheSizeInMb();
    }

    /**
     * Returns to RELEASED so a later init can try again, then fails the future, which reaches
     * every attached InitialCallback and any release waiting on it.
     */
    private static void failInit(SettableFuture<Set<Functionality>> f, Throwable t) {
        state = State.RELEASED;
        Log.e(SyveRa.class.getSimpleName(), "SDK init failed.", t);
        f.setException(t);
    }

    /**
     * Runs on the main thread through observeOn in chainInit. The fields are assigned before
     * f.set, so callbacks fired by the future already see INITIALIZED and the new configuration.
     */
    private static void onInitialized(Configuration config, SettableFuture<Set<Functionality>> f, Set<Functionality> availableFunctionalities) {
        // SDK is initialized
        state = State.INITIALIZED;

        SyveRa.effectParams.defaultOccluderFilePath = "";

        // Initialize global variables
        SyveRa.configuration = config;
        // Analytics and the developer-mode switches for rendering and watermark blending are
        // copied from the configuration. resetState and onReleaseFailed undo them.
        ClflurryFlusher.userId = config.userId;
        // Records the activation event, then sends the init event.
        SdkPreferences.getInstance().sendActivationEventOnce();
        new InitEvent().send();
        GPUImageRender.isDeveloperMode = config.isDeveloperMode;
        WatermarkBlender.isDeveloperMode = config.isDeveloperMode;
        taskDisposables = new CompositeDisposable();
        SyveRa.enabledFunctionalities = availableFunctionalities;

        // Face-attribute conditions come from preferences. Unlike most fields, release does not
        // reset them.
        Set<String> faceAttributeCondition = SdkPreferences.getInstance().getAiFaceConditions();
        SyveRa.enabledAiFaceConditions = faceAttributeCondition;

        Log.d(SyveRa.class.getSimpleName(), "SDK initialized. availableFunctionalities=" + availableFunctionalities + "enabledAiFaceConditions=" + faceAttributeCondition);
        // Completing the future last wakes notifyInitResult callbacks and any release that was
        // waiting on this init.
        f.set(availableFunctionalities);
    }

    /**
     * Assigned only in onInitialized. It keeps its value after release.
     */
    static volatile Set<String> enabledAiFaceConditions = Collections.emptySet();

    /**
     * Performs the same global reset as resetState but fails the future. ReleaseCallbacks
     * registered through notifyReleaseCallback override only onSuccess. Because releaseFuture
     * stays failed, a later init's wait on it goes to failInit with this throwable.
     */
    private static void onReleaseFailed(SettableFuture<Object> f, Throwable t) {
        state = State.RELEASED;

        // Destroy global variables
        effectParams = new ApplyEffectCtrl.Params();
        photoMakeupParams = new ApplyEffectCtrl.Params();
        isNailLiveEnabled = false;
        isNailPhotoEnabled = false;
        isSkinTypeDetectionEnabled = false;
        isSensitiveSkinDetectionEnabled = false;
        configuration = Configuration.DEFAULT;
        ClflurryFlusher.userId = null;
        GPUImageRender.isDeveloperMode = false;
        WatermarkBlender.isDeveloperMode = false;
        enabledFunctionalities = Collections.emptySet();
        watermarkOnPreviewOnlyImagePath = null;

        Log.e(SyveRa.class.getSimpleName(), "SDK release failed.", t);
        // Destroy logger
        LogController.disableAllLoggers();

        f.setException(t);
    }

    /**
     * Success path of release, run on the main thread. It puts every per-session field back to its
     * default, then completes releaseFuture, which starts any init waiting on it and fires the
     * pending ReleaseCallbacks.
     */
    private static void resetState(SettableFuture<Object> f) {
        state = State.RELEASED;

        // Destroy global variables
        effectParams = new ApplyEffectCtrl.Params();
        photoMakeupParams = new ApplyEffectCtrl.Params();
        isNailLiveEnabled = false;
        isNailPhotoEnabled = false;
        isSkinTypeDetectionEnabled = false;
        isSensitiveSkinDetectionEnabled = false;
        configuration = Configuration.DEFAULT;
        ClflurryFlusher.userId = null;
        GPUImageRender.isDeveloperMode = false;
        WatermarkBlender.isDeveloperMode = false;
        enabledFunctionalities = Collections.emptySet();
        watermarkOnPreviewOnlyImagePath = null;

        Log.d(SyveRa.class.getSimpleName(), "SDK released.");
        // Destroy logger
        LogController.disableAllLoggers();

        // The value is ignored by every listener. Completion alone is what matters.
        f.set("SyveRa");
    }

    /**
     * Identifies model or preload content either inside the APK assets or on the file system.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {
        final boolean isAssets;
        final String path;

        private ModelPath(boolean isAssets, String path) {
            this.isAssets = isAssets;
            // Stores the path with a directory prefix added by IO.makeDirPrefix. A null path
            // throws NullPointerException here, without a message when it comes through file().
            this.path = IO.makeDirPrefix(Objects.requireNonNull(path));
        }

        public static ModelPath assets(String path) {
            return new ModelPath(true, Objects.requireNonNull(path, "path can't be null"));
        }

        public static ModelPath file(String path) {
            return new ModelPath(false, path);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper("ModelPath")
                    .add("isAssets", isAssets)
                    .add("path", path).toString();
        }
    }

    /**
     * An unauthorized result yields an empty set, and init still succeeds with it. When
     * authorized, stored license periods are checked by date; with no stored periods,
     * defaultFunctionalities is used with no date check.
     */
    private static Set<Functionality> collectFunctionalities(Configuration configuration, Boolean authorized) {
        if (authorized) {
            InitResponse.FeaturePeriods periods = SdkPreferences.getInstance().getPeriod();
            if (periods != null) {
                return resolveFunctionalities(periods, configuration.isDeveloperMode);
            }
            return defaultFunctionalities();
        }
        return Collections.emptySet();
    }

    /**
     * Builds the licensed set. Makeup-family features are checked only when a params flag asks for
     * them, and afterwards any flag whose feature was not licensed is cleared, so the renderer
     * never uses an unlicensed effect. For example, if makeup is requested but expired while shade
     * finder is valid, the makeup flags are cleared, MAKEUP is still added, and foundation-only
     * mode is switched on.
     */
    private static Set<Functionality> resolveFunctionalities(InitResponse.FeaturePeriods periods,
                                                             boolean isDeveloperMode) {
        Set<Functionality> availables = EnumSet.noneOf(Functionality.class);
        if (ModuleConfig.SUPPORT_SHADE_FINDER) {
            addFunctionalityIfLicensed(
                    periods.shadeFinder, availables, Functionality.SHADE_FINDER, isDeveloperMode);
        }
        if (ModuleConfig.SUPPORT_SKIN_CARE_3) {
            addFunctionalityIfLicensed(periods.skincare, availables, Functionality.SKIN_CARE, isDeveloperMode);
        }
        if (ModuleConfig.SUPPORT_MAKEUP) {
            // MAKEUP is looked up only if the live or the photo params request makeup.
            if (effectParams.enableMakeup || photoMakeupParams.enableMakeup) {
                addFunctionalityIfLicensed(periods.makeup, availables, Functionality.MAKEUP, isDeveloperMode);
            }
            if (!availables.contains(Functionality.MAKEUP)) {
                // Chained assignments turn off face shaper, eye enlarger and makeup together, in
                // both params objects.
                effectParams.enableFaceShaper = effectParams.enableEyeEnlarger = effectParams.enableMakeup = false;
                photoMakeupParams.enableFaceShaper = photoMakeupParams.enableEyeEnlarger = photoMakeupParams.enableMakeup = false;

                // Shade finder needs foundation, so a licensed shade finder brings a restricted
                // MAKEUP with it.
                if (availables.contains(Functionality.SHADE_FINDER)) {
                    addShadeFinderMakeup(availables);
                }
            }

            if (effectParams.enableHairDye || photoMakeupParams.enableHairDye) {
                addFunctionalityIfLicensed(periods.hairColor, availables, Functionality.HAIR_COLOR, isDeveloperMode);
            }
            // Clears hair dye in both params when it is not licensed, including when it was never
            // requested.
            if (!availables.contains(Functionality.HAIR_COLOR)) {
                effectParams.enableHairDye = photoMakeupParams.enableHairDye = false;
            }

            // The fun sticker, reshape, cube eyewear, 3D eyewear and earring checks below test and
            // clear only the live params flags.
            if (effectParams.enableFunSticker) {
                addFunctionalityIfLicensed(periods.funSticker, availables, Functionality.FUN_STICKER, isDeveloperMode);
            }
            if (!availables.contains(Functionality.FUN_STICKER)) {
                effectParams.enableFunSticker = false;
            }

            if (effectParams.enableDetailedReshape) {
                addFunctionalityIfLicensed(periods.reshape, availables, Functionality.RESHAPE, isDeveloperMode);
            }
            if (!availables.contains(Functionality.RESHAPE)) {
                effectParams.enableDetailedReshape = false;
            }

            if (effectParams.enableCubeEyewear) {
                addFunctionalityIfLicensed(periods.eyewear, availables, Functionality.EYEWEAR, isDeveloperMode);
            }
            if (!availables.contains(Functionality.EYEWEAR)) {
                effectParams.enableCubeEyewear = false;
            }

            if (effectParams.enableReal3DEyewear) {
                addFunctionalityIfLicensed(periods.eyewear3D, availables, Functionality.EYEWEAR_3D, isDeveloperMode);
            }
            if (!availables.contains(Functionality.EYEWEAR_3D)) {
                effectParams.enableReal3DEyewear = false;
            }

            if (effectParams.enableEarrings) {
                addFunctionalityIfLicensed(periods.earring, availables, Functionality.EARRINGS, isDeveloperMode);
            }
            if (!availables.contains(Functionality.EARRINGS)) {
                effectParams.enableEarrings = false;
            }
        }
        // Face attribute and nail are added on their license alone, with no params flag involved.
        if (ModuleConfig.SUPPORT_FACE_ATTRIBUTE) {
            addFunctionalityIfLicensed(periods.aiFaceAnalyzer, availables, Functionality.FACE_ATTRIBUTE, isDeveloperMode);
        }
        if (ModuleConfig.SUPPORT_NAIL) {
            addFunctionalityIfLicensed(periods.nail, availables, Functionality.NAIL, isDeveloperMode);
        }

        Log.d(SyveRa.class.getSimpleName(), "[getAvailableFunctionalities] effectParams=" + effectParams);
        Log.d(SyveRa.class.getSimpleName(), "[getAvailableFunctionalities] photoMakeupParams=" + photoMakeupParams);
        // Returns an immutable copy so callers cannot change the published set.
        return ImmutableSet.copyOf(availables);
    }

    /**
     * Used when authorized but no license periods are stored. It grants shade finder and skin care
     * as supported, makeup or the foundation-only fallback, and hair color when requested. No
     * other functionality is added here, and no flags are cleared.
     */
    private static Set<Functionality> defaultFunctionalities() {
        Set<Functionality> availables = EnumSet.noneOf(Functionality.class);
        if (ModuleConfig.SUPPORT_SHADE_FINDER) {
            availables.add(Functionality.SHADE_FINDER);
        }
        if (ModuleConfig.SUPPORT_SKIN_CARE_3) {
            availables.add(Functionality.SKIN_CARE);
        }
        if (ModuleConfig.SUPPORT_MAKEUP) {
            if (effectParams.enableMakeup || photoMakeupParams.enableMakeup) {
                availables.add(Functionality.MAKEUP);
            } else if (availables.contains(Functionality.SHADE_FINDER)) {
                addShadeFinderMakeup(availables);
            }

            if (effectParams.enableHairDye || photoMakeupParams.enableHairDye) {
                availables.add(Functionality.HAIR_COLOR);
            }
        }
        return ImmutableSet.copyOf(availables);
    }

    /**
     * Sets foundation-only on both params, so the MAKEUP entry it adds allows foundation effects
     * only.
     */
    private static void addShadeFinderMakeup(Collection<Functionality> availables) {
        Log.d(SyveRa.class.getSimpleName(), "Add makeup functionality for shade finder. Only foundation can be used.");
        availables.add(Functionality.MAKEUP);
        effectParams.enableFoundationOnly = true;
        photoMakeupParams.enableFoundationOnly = true;
    }

    /**
     * Compares the range with System.currentTimeMillis. A range is valid when startDate ≤ now ≤
     * endDate; for example endDate == now still passes because the check is endDate < now. In
     * developer mode a range that has not started yet is accepted, but an expired range never is.
     * A null range means the feature has no license.
     */
    private static void addFunctionalityIfLicensed(InitResponse.FeaturePeriods.PeriodRange periodRange,
                                                   Collection<Functionality> funcs, Functionality functionality,
                                                   boolean isDeveloperMode) {
        if (periodRange == null) {
            Log.w(SyveRa.class.getSimpleName(), functionality + " has no license.");
        } else {
            final long now = System.currentTimeMillis();
            if (periodRange.endDate < now) {
                Log.w(SyveRa.class.getSimpleName(), functionality + " license has expired.");
            } else if (periodRange.startDate > now) {
                if (isDeveloperMode) {
                    Log.d(SyveRa.class.getSimpleName(), functionality + " license hasn't started yet but developer mode enabled.");
                    funcs.add(functionality);
                } else {
                    Log.w(SyveRa.class.getSimpleName(), functionality + " license hasn't started yet.");
                }
            } else {
                Log.d(SyveRa.class.getSimpleName(), functionality + " license is valid.");
                funcs.add(functionality);
            }
        }
    }

    /**
     * Runs the teardown chain on io threads, then stops the analytics flusher while ignoring its
     * errors. The result is observed on the main thread, so the state reset happens on the same
     * thread as init and release.
     */
    @SuppressLint("CheckResult")
    private static void releaseAndNotify(final SettableFuture<Object> f) {
        buildInitDomainsChain().andThen(
                Completable.fromRunnable(ClflurryFlusher::stop)
                        .onErrorResumeNext(e -> {
                            Log.e("SyveRa", "CLFlurryAgentHelper::onStop", e);
                            return Completable.complete();
                        })
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> resetState(f),
                ex -> onReleaseFailed(f, ex));
    }

    /**
     * Shared teardown used both by release and by the error path of chainInit. The order is: reset
     * the init-domain handler, release the product modules, unregister the network trigger, then
     * flush analytics. The handler and trigger are captured when the chain is built, and
     * subscribeOn moves every step onto io.
     */
    private static Completable buildInitDomainsChain() {
        SdkInitHandler initDomainHandler = NetworkTaskManagerHolder.getInitDomainHandler();
        Completable chain = Completable.fromRunnable(initDomainHandler::resetInitState).andThen(buildProductHandlerChain());
        NetworkTrigger trigger = SyveRa.sdkHelper;
        return chain.andThen(Completable.fromRunnable(trigger::unregister))
                .andThen(Completable.fromRunnable(ClflurryFlusher::flush))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each product step has its own onErrorResumeNext, so one failing module release never stops
     * the cache cleanup, the mapping switch-off or the disposal of taskDisposables. Reflection
     * errors are logged and swallowed the same way.
     */
    private static Completable buildProductHandlerChain() {
        Completable chain = Completable.complete();
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            Completable p =
                    chain.andThen(Completable.fromAction(SyveRa::releaseSkuHandler))
                            .onErrorResumeNext(e -> {
                                Log.e("SyveRa", "skuHandler::release", e);
                                return Completable.complete();
                            })
                            .andThen(Completable.fromAction(SyveRa::releaseLookHandler))
                            .onErrorResumeNext(e -> {
                                Log.e("SyveRa", "lookHandler::release", e);
                                return Completable.complete();
                            });
            // A fresh future for this teardown's cleanup. Storing it in productHandlerFuture lets
            // the next startInitialization cancel it.
            final SettableFuture<Object> future = SettableFuture.create();
            productHandlerFuture = future;
            chain = p.andThen(
                    Completable.defer(() -> cleanCache(future))
                            .onErrorResumeNext(e -> {
                                Log.e("SyveRa", "cleanUp", e);
                                return Completable.complete();
                            })
            ).andThen(
                    Completable.fromAction(SyveRa::disableProductMapping)
                            .onErrorResumeNext(e -> {
                                Log.e("SyveRa", "ProductMappingUtility::clear", e);
                                return Completable.complete();
                            })
            );
        }
        // Captured when the chain is built, so only the disposables of the session being torn down
        // are disposed, not a set installed later by onInitialized.
        CompositeDisposable disposables = SyveRa.taskDisposables;
        return chain.andThen(Completable.fromRunnable(disposables::dispose))
                .onErrorResumeNext(e -> {
                    Log.e("SyveRa", "taskDisposables::dispose", e);
                    return Completable.complete();
                });
    }

    /**
     * Calls the static CacheCleaner.cleanUp(int, Future) reflectively with the stored cache limit
     * and the release's future. Reflection failures are thrown to the caller.
     */
    private static Completable cleanCache(SettableFuture<Object> future) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Completable) Class.forName("com.renvivel.syvera.CacheCleaner")
                .getDeclaredMethod("cleanUp", int.class, Future.class).invoke(null, maxCacheSizeInMb(), future);
    }

    /**
     * Reflectively turns product mapping off. prepareModules turns it back on according to
     * isMappingMode.
     */
    private static void disableProductMapping() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class.forName("com.renvivel.syvera.ProductMappingUtility").getDeclaredMethod("setEnabled", boolean.class)
                .invoke(null, Boolean.FALSE);
    }

    /**
     * Loads the debug configuration and applies it. chainInit logs any failure and ignores it.
     */
    private static void initDebugConfig() throws IOException {
        DebugConfig.load();
        DebugHelper.applyDebugConfig(DebugConfig.instance);
    }

    /**
     * The full init pipeline. Feature flags are copied from preferences before the functionalities
     * are resolved, because resolution reads and clears them. An unauthorized result still flows
     * through every stage and ends as an empty set. Any error first runs buildInitDomainsChain to
     * undo partial setup and then reaches failInit with the original throwable.
     */
    @SuppressLint("CheckResult")
    private static void chainInit(final SettableFuture<Set<Functionality>> f,
                                  final Configuration configuration,
                                  final InitialCallbackWrapper callback) {
        // subscribeOn puts the first stage on io. Later stages continue on whichever thread
        // delivered the previous result.
        Completable.fromAction(SyveRa::readCountryCode).subscribeOn(Schedulers.io()).andThen(
                Completable.fromAction(SyveRa::initDebugConfig)
                        .onErrorResumeNext(e -> {
                            Log.e("SyveRa", "DebugConfig::init.", e);
                            return Completable.complete();
                        })
        ).andThen(
                Single.fromCallable(() -> verifyConfiguration(configuration))
        ).flatMap(s -> authorize(configuration)
        ).flatMap(authorized -> fetchSdkInitSetting(authorized).toSingleDefault(authorized)
        ).map(SyveRa::updateFeatureFlags
        ).flatMap(authorized -> preloadProductHandler(configuration, callback, authorized)
        ).map(authorized -> prepareModules(configuration, authorized)
        ).flatMap(authorized -> setPreviewModeChain(configuration.isPreviewMode).toSingleDefault(authorized)
        ).map(authorized -> collectFunctionalities(configuration, authorized)
        ).doOnSuccess(functionalities -> ClflurryFlusher.flush()
        ).onErrorResumeNext(throwable -> Completable.defer(SyveRa::buildInitDomainsChain)
                .andThen(Single.<Set<Functionality>>error(throwable))
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                functionalities -> onInitialized(configuration, f, functionalities),
                e -> failInit(f, e));
    }

    /**
     * defer waits until subscription, after verifyConfiguration has loaded the config, before
     * reading preferences or sending the init request.
     */
    private static Single<Boolean> authorize(Configuration configuration) {
        return Single.defer(() -> requestAuthorization(configuration));
    }

    /**
     * Decides how much to trust the network. A stored response with a usable license passes at
     * once, and the request finishes in the background to refresh the stored data. With no stored
     * response, no connection and a license that has not expired, it passes as a trial. Otherwise
     * it waits for the server.
     */
    private static SingleSource<Boolean> requestAuthorization(Configuration configuration) {
        SdkPreferences.getInstance().recordInstallTimeIfAbsent();
        boolean hasInitResponse = SdkPreferences.getInstance().hasApiKey();
        NetworkTaskManagerHolder.getInitDomainHandler().setUseTestbed(configuration.isDeveloperMode);
        // init() is called immediately, so the request starts even on the early-return paths. The
        // map step that saves the response runs only when the single is subscribed.
        Single<Boolean> single = Singles.fromListenableFuture(FluentFuture.from(NetworkTaskManagerHolder.get().init()),
                CallingThread.ANY).map(SyveRa::applyInitResponse);
        if (hasInitResponse && !SdkPreferences.getInstance().isLicenseUnusable()) {
            // This subscription ignores the result but makes sure applyInitResponse runs, so the
            // response is still saved once it arrives.
            single.subscribe(SingleObservers.nop());
            return Single.just(Boolean.TRUE);
        }
        if (!hasInitResponse && !NetworkManager.isConnected() && !SdkPreferences.getInstance().isLicenseExpired()) {
            single.subscribe(SingleObservers.nop());
            Log.i("SyveRa", "Pass for the trial period because there's no network connection");
            return Single.just(Boolean.TRUE);
        }
        return single.onErrorResumeNext(e -> handleAuthorizationError(hasInitResponse, e));
    }

    /**
     * Persists the response, then recomputes expiry from it. A successful request can therefore
     * still give false when the license it carries has expired.
     */
    private static Boolean applyInitResponse(InitResponse response) {
        Objects.requireNonNull(response);
        SdkPreferences.getInstance().saveInitResponse(response);
        return !SdkPreferences.getInstance().isLicenseExpired();
    }

    /**
     * Status code 603 counts as expired and yields false, so init continues with no
     * functionalities. Any other authorization failure fails init. For other errors: an expired
     * license yields false; a first run with no stored response passes as a trial; otherwise the
     * error is wrapped and fails init.
     */
    private static SingleSource<Boolean> handleAuthorizationError(boolean hasInitResponse, Throwable e) {
        if (e instanceof AuthorizationFailedException) {
            if (((AuthorizationFailedException) e).getStatusCode() == 603) {
                Log.e("SyveRa", "Authorization expired");
                return Single.just(Boolean.FALSE);
            }
            return Single.error(e);
        }
        if (SdkPreferences.getInstance().isLicenseExpired()) {
            Log.e("SyveRa", "Trail period expired", e);
            return Single.just(Boolean.FALSE);
        }
        if (!hasInitResponse) {
            Log.i("SyveRa", "Pass for the trial period after request failure", e);
            return Single.just(Boolean.TRUE);
        }
        // Throwing and catching at once turns the Throwable returned by the wrapper into an error
        // Single without changing the method's signature.
        try {
            throw InternalErrorRetriever.wrapNoNetworkExceptionIfNecessary(e);
        } catch (Throwable wrapped) {
            Log.e("SyveRa", "Authorization failed");
            return Single.error(wrapped);
        }
    }

    /**
     * Copies the server-controlled feature switches from preferences into both params objects and
     * the static flags, then passes authorized through unchanged. Photo params have no fun sticker
     * switch here.
     */
    private static Boolean updateFeatureFlags(Boolean authorized) {
        effectParams.enableFaceShaper = SdkPreferences.getInstance().isFaceRetouchEnabled();
        effectParams.enableEyeEnlarger = SdkPreferences.getInstance().isFaceEnlargeEnabled();
        effectParams.enableMakeup = SdkPreferences.getInstance().isMakeupLiveEnabled();
        effectParams.enableHairDye = SdkPreferences.getInstance().isHairColorLiveEnabled();
        effectParams.enableFunSticker = SdkPreferences.getInstance().isFunStickerLiveEnabled();
        effectParams.enableDetailedReshape = SdkPreferences.getInstance().isReshapeLiveEnabled();
        effectParams.enableCubeEyewear = SdkPreferences.getInstance().isEyewearLiveEnabled();
        effectParams.enableReal3DEyewear = SdkPreferences.getInstance().isEyewear3dLiveEnabled();
        effectParams.enableEarrings = SdkPreferences.getInstance().isEarringLiveEnabled();

        photoMakeupParams.enableFaceShaper = SdkPreferences.getInstance().isFaceRetouchEnabled();
        photoMakeupParams.enableEyeEnlarger = SdkPreferences.getInstance().isFaceEnlargeEnabled();
        photoMakeupParams.enableMakeup = SdkPreferences.getInstance().isMakeupPhotoEnabled();
        photoMakeupParams.enableHairDye = SdkPreferences.getInstance().isHairColorPhotoEnabled();
        photoMakeupParams.enableDetailedReshape = SdkPreferences.getInstance().isReshapePhotoEnabled();
        photoMakeupParams.enableCubeEyewear = SdkPreferences.getInstance().isEyewearPhotoEnabled();
        photoMakeupParams.enableReal3DEyewear = SdkPreferences.getInstance().isEyewear3dPhotoFeatureOn();
        photoMakeupParams.enableEarrings = SdkPreferences.getInstance().isEarringPhotoEnabled();

        Log.d(SyveRa.class.getSimpleName(), "effectParams=" + effectParams);
        Log.d(SyveRa.class.getSimpleName(), "photoMakeupParams=" + photoMakeupParams);
        isNailLiveEnabled = SdkPreferences.getInstance().isNailLiveEnabled();
        isNailPhotoEnabled = SdkPreferences.getInstance().isNailPhotoEnabled();
        isSkinTypeDetectionEnabled = SdkPreferences.getInstance().isSkinTypeDetectionEnabled();
        isSensitiveSkinDetectionEnabled = SdkPreferences.getInstance().isSkinDetectionEnabled();
        // Event logging defaults to on. When advanced settings exist, it stays on only if
        // collectData lists "consoleReport"; for example, a null collectData turns it off.
        boolean needToLogEvents = true;
        InitResponse.AdvSetting adv = SdkPreferences.getInstance().getAdvSetting();
        if (adv != null) {
            needToLogEvents = adv.collectData != null && adv.collectData.contains("consoleReport");
            Log.d(SyveRa.class.getSimpleName(), "countlyEventQueueSize=" + adv.countlyEventQueueSize);
            com.renvivel.uma.UmaCore.eventQueueSize = adv.countlyEventQueueSize;
        }

        ClflurryFlusher.needToLogEvents = needToLogEvents;
        Log.d(SyveRa.class.getSimpleName(), "needToLogEvents=" + needToLogEvents);
        return authorized;
    }


    /**
     * Loads the configuration file from assets or the file system, or the default config when none
     * is given. An invalid config throws IOException, which fails init and triggers teardown. The
     * API key is masked in the log. The analytics flusher is started last, only after validation.
     */
    private static String verifyConfiguration(Configuration configuration) throws IOException {
        Path configFile = configuration.configFile;
        if (configFile != null) {
            SdkConfigLoader.reload(configFile.isAssets, configFile.path);
        } else {
            SdkConfigLoader.init();
        }
        if (!SdkConfigLoader.config.isValid()) {
            throw new IOException("No valid configuration file.");
        }
        Log.d(SyveRa.class.getSimpleName(), MoreObjects.toStringHelper("SDK configurations")
                .add("VERSION", getVersion())
                .add("COUNTLY_ID", SdkConfigLoader.config.countlyId)
                .add("COUNTLY_DOMAIN", SdkConfigLoader.config.countlyDomain)
                .add("API_KEY", SdkConfigLoader.config.apiKey != null ? "***" : null)
                .add("PARAMETER_PLATFORM", SdkConfigLoader.config.parameterPlatform)
                .add("PARAMETER_PRODUCT", SdkConfigLoader.config.parameterProduct)
                .add("PARAMETER_VERSION", SdkConfigLoader.config.parameterVersion)
                .add("PARAMETER_VERSION_TYPE", SdkConfigLoader.config.parameterVersionType)
                .add("DOMAINS", SdkConfigLoader.config.domains)
                .toString());

        Log.d(SyveRa.class.getSimpleName(), "localeCode=" + SettingHelper.getLanguageLocaleCode());
        Log.d(SyveRa.class.getSimpleName(), "countryCode=" + SettingHelper.getCountryCode());
        ClflurryFlusher.start(PfCommons.getApplicationContext());
        return "SyveRa";
    }

    /**
     * Runs after authorization and preload. It initializes the SKU and look handlers with the
     * configured image source, deletes looks reflectively through deleteLooksByServerResponse, and
     * sets product mapping from isMappingMode. Reflection failures propagate and fail init. The
     * trigger registered at the end is unregistered in buildInitDomainsChain.
     */
    private static Boolean prepareModules(Configuration configuration, Boolean authorized) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        readCountryCode();
        Globals.initFully();
        if (TestConfigHelper.getInstance().isConfigExist())
            Log.d(SyveRa.class.getSimpleName(), "enable test config");

        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            Class.forName("com.renvivel.syvera.SkuHandler").getDeclaredMethod("init", Configuration.ImageSource.class).invoke(null, configuration.imageSource);
            Class<?> lookHandlerClass = Class.forName("com.renvivel.syvera.LookHandler");
            lookHandlerClass.getDeclaredMethod("init", Configuration.ImageSource.class).invoke(null, configuration.imageSource);
            lookHandlerClass.getDeclaredMethod("deleteLooksByServerResponse").invoke(null);
            Class.forName("com.renvivel.syvera.ProductMappingUtility").getDeclaredMethod("setEnabled", boolean.class).invoke(null, configuration.isMappingMode);
        }
        sdkHelper.register();
        return authorized;
    }

    /**
     * Skipped entirely without the product-handler module. Otherwise a database init failure is
     * logged and rethrown, which fails init. Then the cache-first update, the fun sticker quality
     * check and the content preload run in sequence, and the result is replaced by authorized.
     */
    private static SingleSource<Boolean> preloadProductHandler(final Configuration configuration, final InitialCallbackWrapper callback, final Boolean authorized) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            // Only a warning; the steps continue without an installed response cache.
            if (HttpResponseCache.getInstalled() == null) {
                Log.w(SyveRa.class.getSimpleName(), "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.");
            }

            try {
                Class.forName("com.renvivel.syvera.ph.YMKDatabase").getDeclaredMethod("initDbAndCleanUp").invoke(null);
            } catch (Throwable e) {
                Log.e(SyveRa.class.getSimpleName(), "[initDbAndCleanUp] failed.", e);
                throw e;
            }

            return updateCacheFirst(configuration.imageSource).andThen(
                    Completable.fromAction(() -> updateFunStickerQuality(configuration))
            ).andThen(
                    Completable.defer(() -> preloadContent(configuration, callback))
            ).toSingle(() -> authorized);
        } else {
            return Single.just(authorized);
        }
    }

    /**
     * Reflectively fetches the update Completable. A null result becomes a NullPointerException,
     * which fails init.
     */
    private static Completable updateCacheFirst(Configuration.ImageSource imageSource) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return Objects.requireNonNull((Completable) Class.forName("com.renvivel.syvera.CacheStrategyContentUpdater").getDeclaredMethod("updateCacheFirstThenUpdateContent", Configuration.ImageSource.class).invoke(null, imageSource));
    }

    /**
     * Looks are deleted before the new quality is saved. If the deletion throws, the old quality
     * stays stored and the next init tries again.
     */
    private static void updateFunStickerQuality(Configuration configuration) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (SdkPreferences.getInstance().getFunStickerQuality() != configuration.funStickerQuality) {
            Log.d("SyveRa", "fun sticker quality changed");
            Class.forName("com.renvivel.syvera.LookHandler").getDeclaredMethod("deleteLooksForFunStickerQualityChanged").invoke(null);
            SdkPreferences.getInstance().setFunStickerQuality(configuration.funStickerQuality);
        }
    }

    /**
     * A null or empty preload path skips preloading. Otherwise a ContentPreloader is built
     * reflectively with the path, callback wrapper, image source and sticker quality. Per-folder
     * errors reach the callback wrapper's map, while an error from the whole preload is logged and
     * ignored so init goes on.
     */
    private static Completable preloadContent(Configuration configuration, InitialCallbackWrapper callback) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Path preloadPath = configuration.preloadPath;
        if (preloadPath == null || TextUtils.isEmpty(preloadPath.path)) {
            Log.d("SyveRa", "preloadPath is empty, ignore preload step");
            return Completable.complete();
        } else {
            Class<?> contentPreloaderClz = Class.forName("com.renvivel.syvera.ContentPreloader");
            Constructor<?> contentPreLoaderCon = contentPreloaderClz.getDeclaredConstructor(ModelPath.class, InitialCallbackWrapper.class, Configuration.ImageSource.class, Configuration.FunStickerQuality.class);
            return Objects.requireNonNull((Completable) contentPreloaderClz.getDeclaredMethod("preload").invoke(contentPreLoaderCon.newInstance(preloadPath, callback, configuration.imageSource, configuration.funStickerQuality))).onErrorResumeNext(e -> {
                Log.e("SyveRa", "preload failed.", e);
                return Completable.complete();
            });
        }
    }

    /**
     * Nothing happens when the stored preview mode already matches the request. On a change, SKU,
     * look and NailLookHandler content are cleared in turn, each failure logged and ignored, and
     * the flag is then passed to SdkInitHandler.updateDomain. The end is logged on both success
     * and error.
     */
    private static Completable setPreviewModeChain(final boolean isEnable) {
        Log.d("SyveRa", "setPreviewMode start. isEnable=" + isEnable);
        if (currentPreviewMode() == isEnable) {
            Log.d("SyveRa", "setPreviewMode (unchanged) end. isEnable=" + isEnable);
            return Completable.complete();
        }

        return Completable.defer(SyveRa::clearSkuCompletable).onErrorResumeNext(e -> {
            Log.e("SyveRa", "skuHandler::clearAllCompletable", e);
            return Completable.complete();
        }).andThen(
                Completable.defer(SyveRa::clearLookCompletable)
        ).onErrorResumeNext(e -> {
            Log.e("SyveRa", "LookHandler::clearAllCompletable", e);
            return Completable.complete();
        }).andThen(
                Completable.defer(SyveRa::clearMakeupLookCompletable)
        ).onErrorResumeNext(e -> {
            Log.e("SyveRa", "NailLookHandler::clearAllCompletable", e);
            return Completable.complete();
        }).andThen(
                Completable.fromAction(() -> finishNailLookClear(isEnable))
        ).doOnTerminate(() -> logPreviewModeEnd(isEnable));
    }

    private static void logPreviewModeEnd(boolean isEnable) {
        Log.d("SyveRa", "setPreviewMode end. isEnable=" + isEnable);
    }

    /**
     * Compared against configuration.isPreviewMode to decide whether clearing is needed.
     */
    private static boolean currentPreviewMode() {
        return SdkPreferences.getInstance().isPreviewModeEnabled();
    }

    /**
     * Reflective static call to SkuHandler.clearAllCompletable. It runs inside Completable.defer,
     * so reflection failures become stream errors.
     */
    private static Completable clearSkuCompletable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Completable) Class.forName("com.renvivel.syvera.SkuHandler").getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Reflective static SkuHandler.release, used during teardown.
     */
    private static void releaseSkuHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class.forName("com.renvivel.syvera.SkuHandler").getDeclaredMethod("release").invoke(null);
    }

    private static Completable clearLookCompletable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Logged when look clearing begins, that is, after the SKU clearing step has ended.
        Log.d("SyveRa", "clear sku finish");
        return (Completable) Class.forName("com.renvivel.syvera.LookHandler").getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Reflective static LookHandler.release, used during teardown.
     */
    private static void releaseLookHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class.forName("com.renvivel.syvera.LookHandler").getDeclaredMethod("release").invoke(null);
    }

    /**
     * Reflective static NailLookHandler.clearAllCompletable, the last clearing step of a
     * preview-mode change.
     */
    private static Completable clearMakeupLookCompletable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Log.d("SyveRa", "clear makeup look finish");
        return (Completable) Class.forName("com.renvivel.syvera.NailLookHandler").getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    private static void finishNailLookClear(boolean nailEnable) {
        Log.d("SyveRa", "clear nail look finish");
        // Receives the requested preview-mode flag from setPreviewModeChain.
        SdkInitHandler.updateDomain(nailEnable);
    }

    /**
     * Called as the first init stage on io and again in prepareModules.
     */
    private static void readCountryCode() {
        // Reads the stored country code setting; the value itself is not used here.
        QuickLaunchPreferenceHelper.getSettingCountryCode();
    }

    /**
     * A cached settings response lets init go on without waiting: the network fetch runs in the
     * background and only saves the new JSON for next time, while the watermark comes from the
     * cached response and must already be on disk. With no cache, init waits on the fetch, the
     * fetched watermark is applied, and errors go to handleNetworkError.
     */
    private static Completable fetchSdkInitSetting(final boolean authorized) {
        final String cached = SdkPreferences.getInstance().getInitSettingResponse();
        // Gson returns null for a null string, so a first run with nothing saved takes the
        // no-cache branch.
        final InitSettingResponse cachedInitSettingResponse = GsonBaseResponse.GSON
                .fromJson(cached, InitSettingResponse.class);
        // Shared with the lambdas created by handleSettingResponse. It is set before the returned
        // Completable is subscribed, so setPreviewWatermark sees the final value.
        final AtomicBoolean usedCachedForFallback = new AtomicBoolean();

        Completable completable = new Factory.GetSdkInitSettingTaskBuilder().build()
                .flatMapCompletable(response -> handleSettingResponse(cachedInitSettingResponse, usedCachedForFallback, response));

        if (cachedInitSettingResponse != null) {
            completable.subscribe(CompletableObservers.nop());
            final InitSettingResponse.InitSettingResult r = cachedInitSettingResponse.result;
            if (r != null) {
                // Passing true requires the file to exist already. If it is missing, the
                // precondition checks raise IllegalArgumentException, which fails this
                // Completable.
                return Single.defer(() -> resolvePreviewWatermark(true, r.makeupCamPreviewWatermark))
                        .doOnSuccess(SyveRa::setWatermarkFile)
                        .ignoreElement();
            } else {
                return Completable.complete();
            }
        } else {
            usedCachedForFallback.set(true);
            return completable.onErrorResumeNext(t -> handleNetworkError(authorized, t));
        }
    }

    /**
     * Stores the watermark under the init-settings folder, named after the last URL segment with
     * escapes decoded; for example ".../wm%20a.png" becomes "wm a.png". An existing file is reused
     * without downloading. The download runs at high priority, and its ExecutionException wrapper
     * is stripped. A disabled or null setting yields absent.
     */
    private static Single<Optional<File>> resolvePreviewWatermark(boolean forcePreviouslyDownloadedFile,
                                                                  final InitSettingResponse.InitSettingResult.WatermarkSetting wm) {
        if (wm != null && wm.enable) {
            String url = wm.url;
            // An enabled watermark with no URL is rejected as an illegal argument.
            Preconditions.checkArgument(!TextUtils.isEmpty(url),
                    "enable the preview watermark but no image url");
            File f = new File(IO.makeDirPrefix(DownloadFolderHelper.getSdkInitSettingPath())
                    + "makeupCamPreviewWatermark");
            if (!f.exists()) {
                // mkdirs creates any missing parent folders; a false result is rejected.
                Preconditions.checkArgument(f.mkdirs(), "can't create preview watermark folder");
            }
            Preconditions.checkArgument(f.isDirectory(), "preview watermark folder path is not a folder");

            String filename = Uri.decode(new File(url).getName());
            final File cache = new File(f, filename);

            if (cache.exists()) {
                Preconditions.checkArgument(cache.isFile(), "preview watermark file path is not a file");
                return Single.just(Optional.of(cache));
            }

            if (forcePreviouslyDownloadedFile) {
                Preconditions.checkArgument(cache.exists(), "preview watermark file path doesn't exist");
                Preconditions.checkArgument(cache.isFile(), "preview watermark file path is not a file");
                return Single.just(Optional.of(cache));
            }

            Preconditions.checkArgument(!cache.exists(), "preview watermark file already exist");

            return new DownloadTaskHelper.FileDownloader()
                    .setURI(URI.create(url))
                    .setMonitor(DownloadStateMonitors.DEFAULT)
                    .setPriority(NetworkTaskManager.TaskPriority.HIGH)
                    .setThreadPriority(DownloadPriority.getDownloadPriority())
                    .setDestination(cache)
                    .startDownload(NetworkTaskManagerHolder.get())
                    .toSingle(null)
                    .onErrorResumeNext(SyveRa::unwrapExecutionException)
                    .map(report -> Optional.of(cache));
        }
        return Single.just(Optional.<File>absent());
    }

    /**
     * Reports the real cause of a failed download. For example, ExecutionException(IOException) is
     * re-emitted as the IOException; an exception with no cause is passed on unchanged.
     */
    private static <T> Single<T> unwrapExecutionException(Throwable e) {
        if (e instanceof ExecutionException) {
            Throwable cause = e.getCause();
            if (cause != null) {
                return Single.error(cause);
            }
        }
        return Single.error(e);
    }

    /**
     * Used only when nothing is cached. Offline and authorized, init continues without settings.
     * Offline and unauthorized, it fails with NoNetworkConnectionException wrapping t. Online, the
     * original error fails init.
     */
    private static Completable handleNetworkError(boolean authorized, Throwable t) {
        if (!NetworkManager.isConnected()) {
            if (authorized) {
                return Completable.complete();
            }
            return Completable.error(new NoNetworkConnectionException(t));
        } else {
            return Completable.error(t);
        }
    }

    /**
     * Parses the fetched JSON. When there is no result, it completes without touching the
     * watermark. The file is required to exist already only when the fetched lastModified equals
     * the cached one, so an unchanged setting is never downloaded again.
     */
    private static Completable handleSettingString(String jsonString, InitSettingResponse cachedInitSettingResponse, AtomicBoolean usedCachedForFallback) {
        final InitSettingResponse response = GsonBaseResponse.GSON.fromJson(jsonString, InitSettingResponse.class);
        final InitSettingResponse.InitSettingResult result = response.result;
        if (result == null) {
            return Completable.complete();
        } else {
            boolean forcePreviouslyDownloadedFile =
                    cachedInitSettingResponse != null &&
                            cachedInitSettingResponse.result != null &&
                            result.lastModified == cachedInitSettingResponse.result.lastModified;
            return resolvePreviewWatermark(forcePreviouslyDownloadedFile, result.makeupCamPreviewWatermark)
                    .doOnSuccess(file -> setPreviewWatermark(usedCachedForFallback, file))
                    .ignoreElement();
        }
    }

    /**
     * Applies the fetched watermark only when no cached response was used. With a cache, the
     * cached watermark stays in effect for this session.
     */
    private static void setPreviewWatermark(AtomicBoolean usedCachedForFallback, Optional<File> file) {
        if (usedCachedForFallback.get()) {
            setWatermarkFile(file);
        }
    }

    /**
     * The response body is expected to be a non-null String. The JSON is saved only after
     * watermark handling completes, so a failed download leaves the earlier saved response in
     * place.
     */
    private static Completable handleSettingResponse(InitSettingResponse cachedInitSettingResponse, AtomicBoolean usedCachedForFallback, RequestTask.Response response) {
        final String json = (String) Objects.requireNonNull(response.getResult());
        return Completable.defer(() -> handleSettingString(json, cachedInitSettingResponse, usedCachedForFallback))
                .doOnComplete(() -> setInitSettingResponse(json));
    }

    private static void setInitSettingResponse(String json) {
        SdkPreferences.getInstance().setInitSettingResponse(json);
    }

    /**
     * An absent Optional clears the watermark path to null.
     */
    private static void setWatermarkFile(Optional<File> watermarkFile) {
        watermarkOnPreviewOnlyImagePath = watermarkFile.orNull();
    }

    /**
     * Initializes the {@link SyveRa}. You must make sure the method is called successfully before you can use the {@link SyveRa} features.
     *
     * @param applicationContext The application context.
     * @param configuration      The configuration to setup SDK.
     * @param initialCallback    The callback on {@link SyveRa} initialized.
     * @see SyveRa#isSdkInitialized()
     */
    public static void init(Context applicationContext,
                            Configuration configuration,
                            InitialCallback initialCallback) {
        // The wrapper checks the callback for null before startInitialization checks the thread,
        // so a null callback fails first even off the main thread.
        startInitialization(applicationContext, configuration, new InitialCallbackWrapper(initialCallback));
    }

    /**
     * Destroys the {@link SyveRa} and releases its resources.
     *
     * @param releaseCallback The callback when resources are released.
     * @see SyveRa#isSdkInitialized()
     */
    public static void release(final ReleaseCallback releaseCallback) {
        // Must run on the main thread. It attaches the callback to the current releaseFuture and,
        // when a release is not already done or running, starts teardown once any pending init has
        // finished.
        assertMainThread();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");

        if (state == State.RELEASED) {
            // SDK has already released
            Log.d(SyveRa.class.getSimpleName(), "SDK already released.");
            // Posted rather than called directly, so onReleased always runs after release returns.
            PfCommons.post(releaseCallback::onReleased);
            return;
        }

        if (state == State.RELEASING) {
            // Destroy task is running
            Log.d(SyveRa.class.getSimpleName(), "SDK is releasing.");
            // Joins the running teardown; the callback fires when its future succeeds.
            notifyReleaseCallback(releaseCallback);
            return;
        }

        // Start destroying
        Log.d(SyveRa.class.getSimpleName(), "SDK start releasing.");
        // Set before any asynchronous work, so repeated release calls join this teardown.
        state = State.RELEASING;

        final SettableFuture<Object> f = SettableFuture.create();
        // Published before waiting, so an init started during this release waits on the new
        // future.
        releaseFuture = f;
        // Release waits for the pending init to finish either way and never cancels it. Success
        // and failure both lead to the same teardown.
        MoreFutures.addCallback(initFuture, new FutureCallback<Set<Functionality>>() {
            @Override
            public void onSuccess(Set<Functionality> result) {
                releaseAndNotify(f);
            }

            @Override
            public void onFailure(Throwable t) {
                releaseAndNotify(f);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
        // Attached to the future just published, so the callback fires when this release
        // completes.
        notifyReleaseCallback(releaseCallback);
    }

    /**
     * Both outcomes go through the wrapper, so the caller also gets the collected preload errors.
     */
    private static void notifyInitResult(final InitialCallbackWrapper callback) {
        MoreFutures.addCallback(initFuture, new FutureCallback<Set<Functionality>>() {
            @Override
            public void onSuccess(Set<Functionality> result) {
                callback.notifyInitialized(result);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.notifyFailure(t);
            }
        });
    }

    /**
     * Only success is handled here, so onReleased is not called when the release fails.
     */
    private static void notifyReleaseCallback(final ReleaseCallback callback) {
        MoreFutures.addCallback(releaseFuture, new com.renvivel.common.guava.DefaultFutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onReleased();
            }
        });
    }

    /**
     * Throws an {@link IllegalStateException} if the SDK isn't initialized.
     */
    public static void assertInitialized() {
        // Guards the public getters and setters below, which read state kept only while
        // initialized.
        if (!isSdkInitialized()) {
            throw new IllegalStateException("Use SDK without initialized.");
        }
    }

    /**
     * Used by init and release, whose state checks and transitions assume a single calling thread.
     */
    public static void assertMainThread() {
        if (!PfCommons.isOnMainThread()) {
            throw new UnsupportedOperationException("You must call this method on the main thread.");
        }
    }

    /**
     * Defined for callers that must stay off the main thread; nothing here calls it.
     */
    public static void assertWorkerThread() {
        if (PfCommons.isOnMainThread()) {
            throw new UnsupportedOperationException("You must call this method on the worker thread.");
        }
    }

    /**
     * Get the locale code set to the SDK.
     *
     * @return The locale code.
     */
    public static String getLocaleCode() {
        // Reads the locale setting stored by setLocaleCode.
        assertInitialized();
        return SettingHelper.getLanguageLocaleCode();
    }

    /**
     * Set the max cache size.
     *
     * @param cacheSizeInMb Max cache directory size in MB
     */
    public static void setMaxCacheSize(int cacheSizeInMb) {
        assertInitialized();
        // Zero is accepted, and only negative values are rejected. The value is persisted and read
        // by the cleanup step of the next release.
        if (cacheSizeInMb < 0) {
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");
        }
        SdkPreferences.getInstance().setMaxCacheSizeInMb(cacheSizeInMb);
        Log.d(SyveRa.class.getSimpleName(), "setMaxCacheSize=" + cacheSizeInMb);
    }

    /**
     * Get the max cache directory size which was previously set by {@link #setMaxCacheSize(int)}
     *
     * @return max cache size in MB
     */
    public static int getMaxCacheSize() {
        assertInitialized();
        return maxCacheSizeInMb();
    }

    /**
     * Set the specific country code for any AR-based task
     *
     * @param countryCode Available samples: "US", "TW"...etc,
     * @return True if countryCode is a valid value. Otherwise return false
     */
    public static boolean setCountryCode(String countryCode) {
        assertInitialized();
        if (TextUtils.isEmpty(countryCode)) {
            Log.e(SyveRa.class.getSimpleName(), "countryCode is empty string or null.");
            return false;
        }

        // Accepts exactly two ASCII letters of either case, stored as given. For example "us" and
        // "TW" pass, while "USA" and "U1" return false.
        Matcher match = Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode);
        if (!match.matches()) {
            Log.e(SyveRa.class.getSimpleName(), "countryCode doesn't match the pattern /" + "^[a-zA-Z]{2}$" + "/.");
            return false;
        }

        Log.i(SyveRa.class.getSimpleName(), "Set countryCode=\"" + countryCode + "\" to SDK.");
        SettingHelper.setCountryCode(countryCode);
        return true;
    }

    /**
     * Get the specific country code for any AR-based task
     *
     * @return The country code.
     */
    public static String getCountryCode() {
        assertInitialized();
        return SettingHelper.getCountryCode();
    }

    /**
     * Set the specific locale code for any AR-based task
     *
     * @param localeCode Available sample: "en_US", "zh_TW"...etc,
     * @return True if localeCode is a valid value. Otherwise return false
     */
    public static boolean setLocaleCode(String localeCode) {
        assertInitialized();
        if (TextUtils.isEmpty(localeCode)) {
            Log.e(SyveRa.class.getSimpleName(), "localeCode is empty string or null.");
            return false;
        }

        // Requires two letters, an underscore and two letters. For example "en_US" passes, while
        // "en-US" and "eng_US" return false.
        Matcher match = Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode);
        if (!match.matches()) {
            Log.e(SyveRa.class.getSimpleName(), "localeCode doesn't match the pattern /" + "^[a-zA-Z]{2}_[a-zA-Z]{2}$" + ".");
            return false;
        }

        Log.i(SyveRa.class.getSimpleName(), "Set localeCode=\"" + localeCode + "\" to SDK.");
        SettingHelper.setLanguageLocaleCode(localeCode);
        return true;
    }

    /**
     * @return The current state of {@link SyveRa}
     */
    public static State getState() {
        // Needs no initialization, so it can be polled in any state.
        return state;
    }

    /**
     * Set the download cache strategy for AR-based task.
     *
     * @param downloadCacheStrategy The cache strategy.
     */
    public static void setDownloadCacheStrategy(DownloadCacheStrategy downloadCacheStrategy) {
        // Allowed in any state and never reset by release.
        SyveRa.downloadCacheStrategy =
                Objects.requireNonNull(downloadCacheStrategy, "downloadCacheStrategy can't be null");
    }

    /**
     * Get the download cache strategy for AR-based task
     *
     * @return The cache strategy previously set.
     */
    public static DownloadCacheStrategy getDownloadCacheStrategy() {
        return SyveRa.downloadCacheStrategy;
    }

    /**
     * Configure the logcat and file logging of the SDK.
     *
     * @param debugMode The logging settings.
     */
    public static void setDebugMode(DebugMode debugMode) {
        Objects.requireNonNull(debugMode, "debugMode can't be null");
        Log.d(SyveRa.class.getSimpleName(), "[setDebugMode] debugMode=" + debugMode);

        // When the loaded debug config forces logcat on, the caller's logcat settings are ignored.
        if (DebugConfig.instance.logcat) {
            Log.d(SyveRa.class.getSimpleName(), "[setDebugMode] logcat debug flag on, skip config");
        } else {
            if (debugMode.isLogcatEnabled) {
                LogController.setLogcatEnabled(true);
                LogController.setLogcatLevel(debugMode.logcatLevel);
            } else {
                LogController.setLogcatEnabled(false);
            }
        }

        // When the debug config forces file logging on, the caller's file logger settings are
        // ignored. Otherwise the configured folder and level are applied, or file logging is
        // turned off.
        if (DebugConfig.instance.file) {
            Log.d(SyveRa.class.getSimpleName(), "[setDebugMode] file logger debug flag on, skip config");
        } else {
            if (debugMode.isFileLoggerEnabled) {
                LogController.enableFileLogger(debugMode.fileLoggerFolder);
                LogController.setFileLoggerLevel(debugMode.fileLoggerLevel);
            } else {
                LogController.disableFileLogger();
            }
        }
    }

    /**
     * The listener for {@link SyveRa} initialization.
     *
     * @see #init(Context, Configuration, InitialCallback)
     */
    @KeepPublicClassMembers
    @Keep
    public interface InitialCallback {

        /**
         * Called when the SDK is initialized. Can call {@link SyveRa#isSdkInitialized()} to check now.
         *
         * @param availableFunctionalities The available functionalities.
         * @param preloadError             The exception map of preload errors with given product resource paths.
         * @see SyveRa#isSdkInitialized()
         * @see Configuration#preloadPath
         */
        void onInitialized(Set<Functionality> availableFunctionalities,
                           Map<String, Throwable> preloadError);

        /**
         * Called when the SDK is failed to initialize.
         *
         * @param t            The exception
         * @param preloadError The exception map of preload errors with given product resource paths.
         */
        void onFailure(Throwable t,
                       Map<String, Throwable> preloadError);
    }

    /**
     * The listener for {@link SyveRa} destroyed.
     *
     * @see #release(ReleaseCallback)
     */
    @KeepPublicClassMembers
    @Keep
    public interface ReleaseCallback {

        /**
         * Called when the SDK is released.
         */
        void onReleased();
    }
}
