/*
 * Runs skin analysis on one still image and live face quality checks on camera frames, both
 * through one native CUISkinCareAI engine built per instance. Creation checks the license and the
 * face tracking module, gets the feature list (cached preferences first, else the server), loads
 * the model files and keeps only the features whose models exist. Still-image work for every
 * instance goes through one single-threaded scheduler: setImage, reports, score, rendering and
 * bitmap release touch the cached bitmap, face alignment data and analyzed-feature set one task at
 * a time, in submission order, and results are delivered on the main thread. setImage must succeed
 * before reports can run, and getReports must have covered a feature before getAnalyzedImage can
 * render it. Camera frames go from sendCameraBuffer to a frame thread, which tracks the face and
 * reports quality results, and to a renderer that draws the preview.
 */
package com.renvivel.syvera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.torletro.clgpuimage.ConfigSection;
import com.torletro.clgpuimage.GPUImageRender;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.rx.Observables;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.syvera.SyveRa.ModelPath;
import com.renvivel.syvera.core.ImageBufferBridge;
import com.renvivel.syvera.core.VenusModel.Assets;
import com.renvivel.syvera.core.VenusModel.Files;
import com.renvivel.syvera.developermode.WatermarkBlender;
import com.renvivel.syvera.exceptions.ModuleLoadFailedException;
import com.renvivel.syvera.internal.InternalErrorRetriever;
import com.renvivel.syvera.internal.ModuleConfig;
import com.renvivel.syvera.jniproxy.CImageBuffer;
import com.renvivel.syvera.jniproxy.CUISkinCareAI;
import com.renvivel.syvera.jniproxy.SkinCareFaceAlignData;
import com.renvivel.syvera.makeupcam.camera.FrameProcessingThread;
import com.renvivel.syvera.makeupcam.camera.FrameProcessingThread.Frame;
import com.renvivel.syvera.makeupcam.camera.LivePreviewHelper;
import com.renvivel.syvera.makeupcam.camera.SkinCare3.BadLightingReport;
import com.renvivel.syvera.makeupcam.camera.SkinCare3.OverallReport;
import com.renvivel.syvera.makeupcam.camera.SkinCare3.SkinCareCheckResult;
import com.renvivel.syvera.makeupcam.camera.SkinCare3.SkinFeatureReport;
import com.renvivel.syvera.ymk.clflurry.MCSDKCreateFunctionalityEvent;
import com.renvivel.syvera.ymk.clflurry.MCSDKSkincareDetectCompleteEvent;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesApi;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesResponse;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static com.renvivel.common.gson.GsonHelper.GSON;
import static com.renvivel.common.java7.Objects.requireNonNull;
import static com.renvivel.common.reflect.Proxies.dispatchUncaughtException;
import static com.renvivel.common.utility.Bitmaps.copyBitmap;
import static com.renvivel.common.utility.Bitmaps.isValid;
import static com.renvivel.common.utility.MoreCollections.nullToEmpty;
import static com.renvivel.common.utility.ToastUtils.showCenterToast;
import static com.renvivel.syvera.SyveRa.assertMainThread;
import static com.renvivel.syvera.SyveRa.assertWorkerThread;
import static com.renvivel.syvera.SyveRa.configuration;
import static com.renvivel.syvera.SyveRa.enabledFunctionalities;
import static com.renvivel.syvera.SyveRa.taskDisposables;
import static com.google.common.base.Preconditions.checkArgument;
import static java.util.concurrent.TimeUnit.NANOSECONDS;

/**
 * Skin analysis of a still image, plus live skin care quality checks on camera frames.
 *
 * @see #create(CreateCallback)
 */
@Keep
@KeepPublicClassMembers
public final class SkinCare implements CameraOperator
{

    /**
     * Static, so the tasks of every SkinCare instance share this one queue and never run alongside
     * each other.
     */
    private static final Scheduler scheduler = Schedulers.from(createSerialExecutor());
    /**
     * Native engine shared by the still-image methods, which run on the serial scheduler, and by
     * the frame processing thread; the constructor builds it only after its native libraries are
     * loaded.
     */
    private final CUISkinCareAI skinCareAI;
    /**
     * Holds the camera facing, rotation and size from onCameraOpened; the frame thread and the
     * preview renderer both read orientation and flips from it.
     */
    private final LivePreviewHelper livePreviewHelper;
    private final SkinCareFrameProcessingThread frameProcessingThread;
    private final SkinSmoothRenderer smoothRenderer;
    /**
     * Feature names reported by getReports since the last applyImage. applyImage clears it,
     * getOverallReport scores from it, and renderAnalyzedImage refuses features not in it. It is
     * changed only by tasks on the serial scheduler.
     */
    private final Set<String> analyzedFeatures = new HashSet<>();
    /**
     * Passed to every renderFrame call; only the Nop renderer acts on it, to show the toast.
     */
    private final boolean isDeveloperMode;

    /**
     * Read from SyveRa at create time and fixed for the instance: it gates fetchSkinTypeReports
     * and lets the moisture and oiliness models load even when those features are not requested.
     */
    private final boolean isSkinTypeDetectionEnabled;
    /**
     * Lets the redness model load when redness is not requested, and is passed to the native skin
     * type report.
     */
    private final boolean isSensitiveSkinDetectionEnabled;
    /**
     * Immutable list built by loadModels: the requested features whose model files exist, in
     * loadModels' fixed order; getReports and renderAnalyzedImage reject any feature outside it.
     */
    private final List<String> availableFeatures;
    /**
     * Working image stored by applyImage; null before the first setImage and after
     * recycleOriginalBitmap, which is why readers call checkBitmapValid first.
     */
    @Nullable
    private Bitmap originalBitmap;
    /**
     * Filled by AnalyzeSkinCareImage for the current bitmap and reset to null when that analysis
     * fails or a new image is being applied; the report calls receive it as is.
     */
    @Nullable
    private SkinCareFaceAlignData faceAlignData;

    /**
     * Builds an instance asynchronously. The license and module check runs synchronously in the
     * subscribe call, so its exception reaches onFailure before any feature query starts. The
     * constructor, which loads libraries and models, runs in map on the thread that emits the
     * feature info. Logging happens before onErrorResumeNext, so the raw error is logged. The
     * creation event is sent only for an instance coming out of that step, and both callbacks run
     * on the main thread.
     */
    private static void createInstance(@NonNull final SingleSource<FeatureInfo> featureInfoSingleSource,
                                       @Nullable final CameraView cameraView,
                                       final boolean isDeveloperMode,
                                       final boolean isSkinTypeDetectionEnabled, final boolean isSensitiveSkinDetectionEnabled,
                                       @NonNull final CreateCallback createCallback)
    {
        // Callback methods are invoked through this Proxies.dispatchUncaughtException wrapper, not
        // on createCallback directly.
        final CreateCallback cb = Proxies.dispatchUncaughtException(CreateCallback.class, createCallback);
        Completable.fromAction(SkinCare::checkModuleAvailable)
            .andThen(featureInfoSingleSource)
            .map(featureInfo -> newInstance(cameraView, isDeveloperMode, isSkinTypeDetectionEnabled, isSensitiveSkinDetectionEnabled, featureInfo))
            .doOnSuccess(SkinCare::logCreateSuccess)
            .doOnError(SkinCare::logCreateFailure)
            .onErrorResumeNext(InternalErrorRetriever::onErrorResumeSingle)
            .doOnSuccess(SkinCare::sendCreateEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(skinCare -> cb.onSuccess(skinCare), e -> cb.onFailure(e));
    }

    /**
     * The license is checked before the module, so an unlicensed app that also lacks face tracking
     * gets UnsupportedOperationException, not ModuleLoadFailedException.
     */
    public static void checkModuleAvailable()
    {
        if (!enabledFunctionalities.contains(Functionality.SKIN_CARE))
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        if (!ModuleConfig.SUPPORT_FACE_TRACKING)
            throw new ModuleLoadFailedException("Module 'SyveRaFaceTracking' is missing.");
    }

    /**
     * One core thread and a maximum of one keep tasks strictly sequential. The core thread timeout
     * lets the thread end after 5 idle seconds, and a fresh one starts with the next task.
     */
    private static ExecutorService createSerialExecutor()
    {
        final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
            1, NamedThreadFactory.withName("SkinCareSerialExecutor"));
        executor.setKeepAliveTime(5, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(1);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void logCreateFailure(final Throwable e)
    {
        Log.e("SkinCare", "[createInstance] failed", e);
    }

    /**
     * Sends the creation analytics event; the instance argument is there only so the method fits
     * doOnSuccess.
     */
    public static void sendCreateEvent(final SkinCare skinCare)
    {
        new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.SKINCARE).send();
    }

    /**
     * Called from onDestroyed on the serial scheduler. The null check makes a repeated call a
     * no-op, and clearing the field makes any later checkBitmapValid report the instance as
     * released.
     */
    public static void recycleOriginalBitmap(@NonNull final SkinCare skinCare)
    {
        if (skinCare.originalBitmap != null)
        {
            skinCare.originalBitmap.recycle();
            skinCare.originalBitmap = null;
        }
    }

    /**
     * defer postpones the cache lookup and any network request until subscription, and subscribeOn
     * runs that subscription on the io scheduler, not the main thread that called create.
     */
    @NonNull
    private static Single<FeatureInfo> queryFeatureInfoSingle()
    {
        return Single.defer(SkinCare::queryFeatureInfo)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(SkinCare::logFeatureInfoSucceeded)
            .doOnError(SkinCare::logQueryFeatureInfoFailure);
    }

    /**
     * Runs inside Single.defer on the serial scheduler, so every exception thrown here
     * (unsupported features, invalid bitmap, native failure) becomes an error delivered to
     * notifyReportsFailure.
     */
    @NonNull
    public static SingleSource<List<SylaRexData>> fetchReports(@NonNull final SkinCare skinCare,
                                                                    @NonNull final List<String> features)
    {
        // Checked against the raw input, duplicates included; an empty list passes and still makes
        // the native call with a zero-length report array, yielding an empty result.
        if (!skinCare.availableFeatures.containsAll(features))
            throw new IllegalArgumentException("Contains unsupported features.");
        skinCare.checkBitmapValid();
        // Drops duplicates while keeping first-seen order, then caps the result at 50 names;
        // ["acne","wrinkle","acne"] becomes ["acne","wrinkle"], so two report slots are built.
        final List<String> stringList = Observable.fromIterable(new LinkedHashSet<>(features))
            .take(50)
            .to(Observables.list());

        final int length = stringList.size();
        // One report object per distinct feature, labelled with its name before the native call
        // receives the array; toSylaRexData later reads each object's uiScore, so output order
        // matches stringList.
        final SkinFeatureReport[] ai_reports = new SkinFeatureReport[length];
        for (int i = 0; i < length; ++i)
        {
            final SkinFeatureReport skinFeatureReport = new SkinFeatureReport();
            skinFeatureReport.engineFeature = stringList.get(i);
            ai_reports[i] = skinFeatureReport;
        }

        // unlockAndSwap runs in finally, so the lock taken here is undone even when checkState
        // throws on a failed native report.
        final CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(skinCare.originalBitmap);
        try
        {
            Preconditions.checkState(skinCare.skinCareAI.GetSylaRexAIReport(imageBuffer, skinCare.faceAlignData, ai_reports), "get skin analysis report failed");
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        // Sent only after the native report succeeded, carrying the deduplicated feature names.
        new MCSDKSkincareDetectCompleteEvent(stringList).send();
        // The names added to analyzedFeatures are the deduplicated ones, and they are recorded
        // only once the list of results is built, which is what later lets getOverallScore and
        // getAnalyzedImage use them.
        return Observable.fromArray(ai_reports)
            .map(SkinCare::toSylaRexData)
            .toList()
            .doOnSuccess(reports -> addAnalyzedFeatures(skinCare, stringList, reports));
    }

    /**
     * Error handler for the release task that onDestroyed queues.
     */
    public static void logReleaseFailure(final Throwable e)
    {
        Log.e("SkinCare", "release originalPicture failed");
    }

    /**
     * Fails in both states the message names: no image ever stored (null) and an image already
     * recycled by release.
     */
    private void checkBitmapValid()
    {
        if (!isValid(originalBitmap))
            throw new IllegalStateException("Cached bitmap is invalid. SkinCare is already released or never set a valid image.");
    }

    /**
     * Called through Single.defer on the serial scheduler, so the license exception reaches the
     * callback's onFailure and does not escape getSkinTypes.
     */
    public static SingleSource<ImmutableList<SkinTypeAnalysisData>> fetchSkinTypeReports(@NonNull final SkinCare skinCare)
    {
        if (!skinCare.isSkinTypeDetectionEnabled)
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        skinCare.checkBitmapValid();
        final CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(skinCare.originalBitmap);
        // Full face, T-zone and U-zone skin types.
        final int[] skinTypes = new int[3];
        try
        {
            // The sensitive-skin flag is forwarded to the native call, which fills the three slots
            // of skinTypes.
            Preconditions.checkState(skinCare.skinCareAI.GetSkinTypeReport(imageBuffer, skinCare.faceAlignData, skinCare.isSensitiveSkinDetectionEnabled, skinTypes), "get skin type analysis report failed");
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }

        // Maps the slots in fixed order to the labels FullFace, T-Zone and U-Zone, matching the
        // slot order noted above.
        return Single.just(ImmutableList.of(
            new SkinTypeAnalysisData("FullFace", SkinType.fromValue(skinTypes[0])),
            new SkinTypeAnalysisData("T-Zone", SkinType.fromValue(skinTypes[1])),
            new SkinTypeAnalysisData("U-Zone", SkinType.fromValue(skinTypes[2]))
        ));
    }

    /**
     * Forwards to the private constructor, which takes featureInfo second rather than last.
     */
    @NonNull
    public static SkinCare newInstance(@Nullable final CameraView cameraView,
                                       final boolean isDeveloperMode,
                                       final boolean isSkinTypeDetectionEnabled,
                                       final boolean isSensitiveSkinDetectionEnabled, @NonNull final FeatureInfo featureInfo)
    {
        return new SkinCare(cameraView, featureInfo, isDeveloperMode, isSkinTypeDetectionEnabled, isSensitiveSkinDetectionEnabled);
    }

    /**
     * Passes null colors, which FeatureInfo turns into an empty map, so setFeatureColors then sets
     * no colors.
     */
    @NonNull
    public static FeatureInfo newFeatureInfo(@NonNull final List<String> features)
    {
        return new FeatureInfo(features, null);
    }

    /**
     * Keeps only the eight names the engine knows, preserving order and duplicates;
     * ["acne","skin_type","acne"] becomes ["acne","acne"].
     */
    @NonNull
    private static List<String> filterSupportedFeatures(@NonNull final Iterable<String> features)
    {
        return FluentIterable.from(features)
            .filter(Predicates.<String>or(
                f -> "dark_circle".equals(f),
                f -> "moisture".equals(f),
                f -> "oiliness".equals(f),
                f -> "redness".equals(f),
                f -> "texture".equals(f),
                f -> "wrinkle".equals(f),
                f -> "age_spot".equals(f),
                f -> "acne".equals(f)
            ))
            .toList();
    }

    /**
     * Loads four model groups into the engine in this order: live tracking, still-image tracking,
     * bad lighting, then skin care. Each group asks the engine for its model versions, turns them
     * into asset or file paths, sets the paths and checks the result. It returns the expected
     * features whose optional models were found.
     */
    @SuppressLint("LogConditional")
    @CheckResult
    @NonNull
    private List<String> loadModels(Collection<String> expectedFeatures)
    {
        final Context context = PfCommons.getApplicationContext();
        // modelPath.isAssets picks between Assets and Files path resolution for every model below.
        final ModelPath modelPath = configuration.modelPath;
        final boolean isAdvancedFaceTrackingMode = configuration.isAdvancedFaceTrackingMode;
        final ImmutableList.Builder<String> builder = ImmutableList.builder();
        try
        {
            // Two versions: slot 0 names the Davinci tflite model, slot 1 the Venus regressor.
            final String[] internalModelVersionLive = new String[2];
            Preconditions.checkState(skinCareAI.GetInternalModelVersionLive(internalModelVersionLive));
            Log.d("SkinCare", "internal model versions (live)=" + Arrays.toString(internalModelVersionLive));
            final String davinci_path_live = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("YMK_Davinci_", ".tflite", internalModelVersionLive[0]))
                : Files.getPath(modelPath.path, new Files(internalModelVersionLive[0]));
            final String venus_regressor_path_live = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("YMK_Venus_", ".regressor", internalModelVersionLive[1]))
                : Files.getPath(modelPath.path, new Files(internalModelVersionLive[1]));

            // id is a start time in nanoseconds, reused to log how long each native set call took.
            long id = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetInternalModelPathsLive(davinci_path_live, venus_regressor_path_live, isAdvancedFaceTrackingMode));
            Log.d("SkinCare", "SetInternalModelPathsLive in " +
                NANOSECONDS.toMillis(System.nanoTime() - id) + " ms");
            // Confirms the live models actually loaded; a false result throws inside the try and
            // becomes ModuleLoadFailedException.
            Preconditions.checkState(skinCareAI.IsModelLoadedLive());

            // Same two-slot pattern for the still-image tracking models.
            final String[] internalModelVersion = new String[2];
            Preconditions.checkState(skinCareAI.GetInternalModelVersion(internalModelVersion));
            Log.d("SkinCare", "internal model versions=" + Arrays.toString(internalModelVersion));
            final String davinci_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("YMK_Davinci_", ".tflite", internalModelVersion[0]))
                : Files.getPath(modelPath.path, new Files(internalModelVersion[0]));
            final String venus_regressor_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("YMK_Venus_", ".regressor", internalModelVersion[1]))
                : Files.getPath(modelPath.path, new Files(internalModelVersion[1]));

            id = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetInternalModelPaths(davinci_path, venus_regressor_path, isAdvancedFaceTrackingMode));
            Log.d("SkinCare", "SetInternalModelPaths in " +
                NANOSECONDS.toMillis(System.nanoTime() - id) + " ms");
            Preconditions.checkState(skinCareAI.IsModelLoaded());

            // Three versions: backlighting, exposure and uneven lighting, in that slot order.
            final String[] lightingModelVersion = new String[3];
            Preconditions.checkState(skinCareAI.GetBadLightingModelVersion(lightingModelVersion));
            Log.d("SkinCare", "bad lighting model versions=" + Arrays.toString(lightingModelVersion));
            final String backlighting_net_model_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("backlighting_net_", ".bin", lightingModelVersion[0]))
                : Files.getPath(modelPath.path, new Files(lightingModelVersion[0]));
            final String exposure_net_model_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("exposure_net_", ".bin", lightingModelVersion[1]))
                : Files.getPath(modelPath.path, new Files(lightingModelVersion[1]));
            final String uneven_lighting_net_model_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("uneven_lighting_", ".bin", lightingModelVersion[2]))
                : Files.getPath(modelPath.path, new Files(lightingModelVersion[2]));

            id = System.nanoTime();
            Preconditions.checkState(skinCareAI.SetBadLightingModelPath(backlighting_net_model_path, exposure_net_model_path, uneven_lighting_net_model_path));
            Log.d("SkinCare", "SetBadLightingModelPath in " +
                NANOSECONDS.toMillis(System.nanoTime() - id) + " ms");

            // Ten versions: slots 0 and 1 (skin map, skin age) are required and resolved with
            // getPath; slots 2 to 8 are optional and resolved with getPathIfExist; slot 9 holds
            // the acne parts split by getAcneModelPath.
            final String[] skinCareModelVersion = new String[10];
            Preconditions.checkState(skinCareAI.GetSkinCareModelVersions(skinCareModelVersion));
            Log.d("SkinCare", "skin care model versions=" + Arrays.toString(skinCareModelVersion));
            final String skin_map_net_model_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("skin_map_net_", ".bin", skinCareModelVersion[0]))
                : Files.getPath(modelPath.path, new Files(skinCareModelVersion[0]));
            final String skin_age_net_model_path = modelPath.isAssets
                ? Assets.getPath(context, modelPath.path, new Assets("skin_age_net_", ".bin", skinCareModelVersion[1]))
                : Files.getPath(modelPath.path, new Files(skinCareModelVersion[1]));
            final String completeSkinDarkCiclePath = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_dark_circle_net_", ".bin", skinCareModelVersion[2]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[2]));
            final String moisture_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_moisture_net_", ".bin", skinCareModelVersion[3]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[3]));
            final String oiliness_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_oiliness_net_", ".bin", skinCareModelVersion[4]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[4]));
            final String redness_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_redness_net_", ".bin", skinCareModelVersion[5]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[5]));
            final String texture_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_texture_net_", ".bin", skinCareModelVersion[6]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[6]));
            final String wrinkle_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_wrinkle_net_", ".bin", skinCareModelVersion[7]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[7]));
            final String age_spot_net_model_path = modelPath.isAssets
                ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_age_spot_net_", ".bin", skinCareModelVersion[8]))
                : Files.getPathIfExist(modelPath.path, new Files(skinCareModelVersion[8]));
            final String acne_model_path = getAcneModelPath(context, modelPath, skinCareModelVersion[9]);

            // An empty required path throws IllegalArgumentException, which the catch below turns
            // into ModuleLoadFailedException.
            checkArgument(!TextUtils.isEmpty(skin_map_net_model_path), "skin map model doesn't exist");
            checkArgument(!TextUtils.isEmpty(skin_age_net_model_path), "skin age model doesn't exist");

            // The call order fixes the order of the returned list: dark_circle, moisture,
            // oiliness, redness, texture, wrinkle, age_spot, acne, whatever order the server gave.
            final boolean isDarkCircleLoaded = addFeatureIfModelReady(builder, expectedFeatures, "dark_circle", completeSkinDarkCiclePath);
            // moisture, oiliness and redness pass a license flag, so their models can load even
            // when the feature is not requested; the other five load only when requested.
            final boolean isMoistureLoaded = addFeatureIfModelReady(builder, expectedFeatures, "moisture", moisture_net_model_path, isSkinTypeDetectionEnabled);
            final boolean isOilinessLoaded = addFeatureIfModelReady(builder, expectedFeatures, "oiliness", oiliness_net_model_path, isSkinTypeDetectionEnabled);
            final boolean isRednessLoaded = addFeatureIfModelReady(builder, expectedFeatures, "redness", redness_net_model_path, isSensitiveSkinDetectionEnabled);
            final boolean isTextureLoaded = addFeatureIfModelReady(builder, expectedFeatures, "texture", texture_net_model_path);
            final boolean isWrinkleLoaded = addFeatureIfModelReady(builder, expectedFeatures, "wrinkle", wrinkle_net_model_path);
            final boolean isAgeSpotLoaded = addFeatureIfModelReady(builder, expectedFeatures, "age_spot", age_spot_net_model_path);
            final boolean isAcneLoaded = addFeatureIfModelReady(builder, expectedFeatures, "acne", acne_model_path);

            id = System.nanoTime();
            // Models not chosen above are passed as null, so the engine receives only paths that
            // exist and were selected.
            Preconditions.checkState(skinCareAI.SetSkinCareModelPaths(
                skin_map_net_model_path,
                skin_age_net_model_path,
                isDarkCircleLoaded ? completeSkinDarkCiclePath : null,
                isMoistureLoaded ? moisture_net_model_path : null,
                isOilinessLoaded ? oiliness_net_model_path : null,
                isRednessLoaded ? redness_net_model_path : null,
                isTextureLoaded ? texture_net_model_path : null,
                isWrinkleLoaded ? wrinkle_net_model_path : null,
                isAgeSpotLoaded ? age_spot_net_model_path : null,
                isAcneLoaded ? acne_model_path : null
            ), "skin care model set failed");
            Log.d("SkinCare", "SetSkinCareModelPaths in " +
                NANOSECONDS.toMillis(System.nanoTime() - id) + " ms");
        }
        catch (Throwable e)
        {
            Log.e("SkinCare", "Module load failed", e);
            // Any failure inside the try, including native false results and bad version strings,
            // reaches the create callback as ModuleLoadFailedException.
            throw new ModuleLoadFailedException(e);
        }

        // These three settings are outside the try, so a failure here surfaces as
        // IllegalStateException, not ModuleLoadFailedException.
        Preconditions.checkState(skinCareAI.EnableSkinCareFaceQualityCheck(true));

        Preconditions.checkState(skinCareAI.SetIsBadLightingDetectionEnabled(true));

        // Limits detection to a single face.
        Preconditions.checkState(skinCareAI.SetMaxDetectedFaceNumber(1));

        return builder.build();
    }

    /**
     * Runs on the serial scheduler through getOverallScore. With no analyzed features it skips the
     * native call and returns -1 for both score and age; otherwise the native call fills report
     * from the analyzed feature names.
     */
    @NonNull
    public static OverallReport getOverallReport(@NonNull final SkinCare skinCare)
    {
        final OverallReport report = new OverallReport();
        if (skinCare.analyzedFeatures.isEmpty())
        {
            Log.e("SkinCare", "[getOverallScore] doesn't get a valid report yet");
            report.overallScore = -1;
            report.skinAge = -1;
        }
        else
        {
            // HashSet order is unspecified, so the names go to the engine in arbitrary order,
            // capped at 50.
            final String[] analyzedFeatures = Observable.fromIterable(skinCare.analyzedFeatures)
                .take(50)
                .to(Observables.array(String[].class));
            Preconditions.checkState(skinCare.skinCareAI.GetOverallScore(analyzedFeatures, report), "get overall score failed");
        }
        return report;
    }

    public static void logFeatureInfoUpdated(final FeatureInfo featureInfo)
    {
        Log.d("SkinCare", "[queryFeatureInfo] New skin care features updated.");
    }

    public static void logFeatureInfoUpdateFailed(final Throwable e)
    {
        Log.e("SkinCare", "[queryFeatureInfo] Update skin care features failed.", e);
    }

    /**
     * The version string holds four '|'-separated parts: blackhead, whitehead, inflammatory and
     * exclude-hair. With fewer parts the indexing throws ArrayIndexOutOfBoundsException inside
     * loadModels' try, which becomes ModuleLoadFailedException.
     */
    @CheckResult
    @NonNull
    private static String getAcneModelPath(final Context context, final ModelPath modelPath, final String modelVersions)
    {
        final String[] split_info = modelVersions.split("\\|");
        final String blackhead_model_path = modelPath.isAssets
            ? Assets.getPathIfExist(context, modelPath.path, new Assets("acne_", "_blackhead.bin", split_info[0]))
            : Files.getPathIfExist(modelPath.path, new Files(split_info[0]));
        final String whitehead_model_path = modelPath.isAssets
            ? Assets.getPathIfExist(context, modelPath.path, new Assets("acne_", "_whitehead.bin", split_info[1]))
            : Files.getPathIfExist(modelPath.path, new Files(split_info[1]));
        final String inflammatory_model_path = modelPath.isAssets
            ? Assets.getPathIfExist(context, modelPath.path, new Assets("acne_", "_inflammatory.bin", split_info[2]))
            : Files.getPathIfExist(modelPath.path, new Files(split_info[2]));
        final String exclude_hair_model_path = modelPath.isAssets
            ? Assets.getPathIfExist(context, modelPath.path, new Assets("acne_exclude_hair_", ".bin", split_info[3]))
            : Files.getPathIfExist(modelPath.path, new Files(split_info[3]));
        // Acne loads only if all four parts exist, since joinModelPaths returns an empty string
        // when any is missing.
        return joinModelPaths("acne", blackhead_model_path, whitehead_model_path, inflammatory_model_path, exclude_hair_model_path);
    }

    /**
     * All-or-nothing join: an empty varargs array, or any null or empty path, yields "", which
     * addFeatureIfModelReady treats as a missing model.
     */
    @CheckResult
    @NonNull
    private static String joinModelPaths(@NonNull final String feature, @NonNull final String... paths)
    {
        if (MoreCollections.isEmpty(paths))
        {
            Log.i("SkinCare", feature + " modelPaths is empty");
            return "";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        for (final String str : paths)
        {
            if (TextUtils.isEmpty(str))
            {
                Log.w("SkinCare", "one of the " + feature + " model file doesn't exist");
                return "";
            }
            stringBuilder.append(str).append('|');
        }
        // Drops the trailing separator; paths a, b, c, d build "a|b|c|d|" and return "a|b|c|d".
        stringBuilder.setLength(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    // There are 3 cases:
    // Case 1: In the expectedFeatures list. If model exists, add to outFeatures and return true, otherwise, return false.
    // Case 2: Not in the expectedFeatures list and all flags are true. If model exists, return true, otherwise, return false.
    // Case 3: Not in the expectedFeatures list and flags contains false. Return false.
    private static boolean addFeatureIfModelReady(@NonNull final ImmutableList.Builder<String> outFeatures,
                                                  @NonNull final Collection<String> expectedFeatures,
                                                  @NonNull final String expectedFeature, @Nullable final CharSequence modelPath,
                                                  final boolean... flags)
    {
        if (expectedFeatures.contains(expectedFeature)) // Case 1
        {
            if (TextUtils.isEmpty(modelPath))
            {
                Log.w("SkinCare", expectedFeature + " is enabled but the model file doesn't exist");
                return false;
            }
            outFeatures.add(expectedFeature);
            return true;
        }
        else if (flags != null && flags.length > 0) // Case 2 & 3
        {
            // Any false flag decides case 3 at once; flags {true, false} return false on the
            // second element without looking at the path.
            for (final boolean flag : flags)
                if (!flag) // Case 3
                    return false;
            // Case 2
            if (TextUtils.isEmpty(modelPath))
            {
                Log.w("SkinCare", "flags are true but the model file doesn't exist");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A failed native set throws IllegalStateException naming the key and value, which aborts
     * construction and so fails create. An empty map, the default when the server sent no colors,
     * sets nothing.
     */
    private static void setFeatureColors(@NonNull final CUISkinCareAI skinCareAI,
                                         @NonNull final Map<String, String> colorMap)
    {
        for (final Entry<String, String> entry : colorMap.entrySet())
        {
            Preconditions.checkState(skinCareAI.SetIndividualSkinCareAIFeatureColor(entry.getKey(), entry.getValue()),
                "Set feature color failed. key=" + entry.getKey() + ", value=" + entry.getValue());
        }
    }

    /**
     * Runs on the serial scheduler from setImage. It replaces the working image, clears all
     * results tied to the previous one, then runs face analysis. A failed analysis throws after
     * the new bitmap is already stored, so the bitmap stays cached while faceAlignData is null.
     */
    public static void applyImage(@NonNull final SkinCare skinCare, @NonNull final Bitmap image)
    {
        // Checks isRecycled so that a bitmap already recycled is not recycled again.
        if (skinCare.originalBitmap != null && !skinCare.originalBitmap.isRecycled())
            skinCare.originalBitmap.recycle();
        skinCare.originalBitmap = copyBitmap(image);

        // Cleared before the native reset so that no analyzed features or alignment from the old
        // image outlive a failure further down.
        skinCare.analyzedFeatures.clear();
        skinCare.faceAlignData = null;
        // need to call this function to reset internal state.
        Preconditions.checkState(skinCare.skinCareAI.ResetSylaRex(), "reset skin analysis failed");

        final CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(skinCare.originalBitmap);
        try
        {
            skinCare.faceAlignData = new SkinCareFaceAlignData();
            // Face area, face frontal and lighting quality.
            final int[] faceQualityResults = new int[3];
            // Only a false return is inspected; each slot is then compared against its accepted
            // values to name the failing checks in the message.
            if (!skinCare.skinCareAI.AnalyzeSkinCareImage(imageBuffer, skinCare.faceAlignData, faceQualityResults))
            {
                final Collection<String> warnings = new ArrayList<>();
                // Area must equal 3, frontal must equal 2, and lighting may be 2 or 3; anything
                // else adds that check's name to the warnings.
                if (faceQualityResults[0] != 3)
                {
                    Log.e("SkinCare", "bad face area quality=" + faceQualityResults[0]);
                    warnings.add(" face area");
                }
                if (faceQualityResults[1] != 2)
                {
                    Log.e("SkinCare", "bad face frontal quality=" + faceQualityResults[1]);
                    warnings.add(" face frontal");
                }
                if (faceQualityResults[2] != 2
                    && faceQualityResults[2] != 3)
                {
                    Log.e("SkinCare", "bad lighting quality=" + faceQualityResults[2]);
                    warnings.add(" lighting");
                }
                // Each warning starts with a space, so results {3, 1, 4} give "Bad face frontal,
                // lighting quality"; if every slot is acceptable but the call still returned
                // false, the message is "Bad quality".
                final String errMsg = "Bad" + Joiner.on(',').join(warnings) + " quality";
                throw new IllegalStateException("Analyze image failed. " + errMsg);
            }
        }
        catch (Throwable e)
        {
            // Drops the half-filled alignment data so later reports do not use it, then rethrows
            // through Unchecked.of.
            skinCare.faceAlignData = null;
            throw Unchecked.of(e);
        }
        finally
        {
            // Runs on success, on the quality failure and on any native exception alike.
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
    }

    /**
     * Runs on the main thread because of observeOn in setImage.
     */
    public static void notifySetImageSuccess(@NonNull final SetImageCallback cb)
    {
        Log.d("SkinCare", "[setImage] succeeded");
        cb.onSuccess();
    }

    public static void notifySetImageFailure(@NonNull final SetImageCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[setImage] failed", e);
        cb.onFailure(e);
    }

    @NonNull
    public static SylaRexData toSylaRexData(final SkinFeatureReport report)
    {
        return new SylaRexData(report.engineFeature, report.uiScore);
    }

    /**
     * Only the names are kept; the reports list goes unused, so the method fits doOnSuccess.
     */
    public static void addAnalyzedFeatures(@NonNull final SkinCare skinCare,
                                           @NonNull final List<String> features, @NonNull final List<SylaRexData> reports)
    {
        skinCare.analyzedFeatures.addAll(features);
    }

    /**
     * Declares Exception because GetReportsCallback.onSuccess does, so the RxJava consumer lambda
     * in getReports can call it.
     */
    public static void notifyReportsSuccess(@NonNull final GetReportsCallback cb, @NonNull final List<SylaRexData> reports) throws Exception
    {
        Log.d("SkinCare", "[getReports] succeeded");
        cb.onSuccess(reports);
    }

    public static void notifyReportsFailure(@NonNull final GetReportsCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[getReports] failed", e);
        cb.onFailure(e);
    }

    public static void notifySkinTypesSuccess(@NonNull final GetSkinTypesCallback cb, @NonNull final ImmutableList<SkinTypeAnalysisData> reports)
    {
        Log.d("SkinCare", "[getSkinTypes] succeeded");
        cb.onSuccess(reports);
    }

    public static void notifySkinTypesFailure(@NonNull final GetSkinTypesCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[getSkinTypes] failed", e);
        cb.onFailure(e);
    }

    /**
     * Unpacks the report into the two ints the callback takes, -1 each when nothing was analyzed.
     */
    public static void notifyOverallScoreSuccess(@NonNull final GetOverallScoreCallback cb, @NonNull final OverallReport report)
    {
        Log.d("SkinCare", "[getOverallScore] succeeded");
        cb.onSuccess(report.overallScore, report.skinAge);
    }

    public static void notifyOverallScoreFailure(@NonNull final GetOverallScoreCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[getOverallScore] failed", e);
        cb.onFailure(e);
    }

    /**
     * Runs on the serial scheduler through getAnalyzedImage. Both membership checks use the raw
     * list before deduplication; an empty list passes them and renders with no features.
     */
    public static Bitmap renderAnalyzedImage(@NonNull final SkinCare skinCare, @NonNull final List<String> features)
    {
        if (!skinCare.availableFeatures.containsAll(features))
            throw new IllegalArgumentException("Contains unsupported features.");
        // getReports(["acne"]) followed by getAnalyzedImage(["acne","wrinkle"]) fails here, since
        // wrinkle was never reported for the current image.
        if (!skinCare.analyzedFeatures.containsAll(features))
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        final String[] stringList = Observable.fromIterable(new LinkedHashSet<>(features))
            .take(50)
            .to(Observables.array(String[].class));

        skinCare.checkBitmapValid();
        // The native drawing goes into renderedPicture, not originalBitmap, so the cached image
        // stays unchanged for later reports and renders.
        final Bitmap renderedPicture = copyBitmap(skinCare.originalBitmap);
        final CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(renderedPicture);
        try
        {
            Preconditions.checkState(skinCare.skinCareAI.ShowSylaRexAIResult(imageBuffer, stringList), "get analyzed image failed");
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        // Runs after the buffer is unlocked, on the bitmap handed to the callback.
        WatermarkBlender.blendDeveloperMode(renderedPicture);
        return renderedPicture;
    }

    public static void notifyAnalyzedImageSuccess(@NonNull final GetAnalyzedImageCallback cb, @NonNull final Bitmap bitmap)
    {
        Log.d("SkinCare", "[getAnalyzedImage] succeeded");
        cb.onSuccess(bitmap);
    }

    public static void notifyAnalyzedImageFailure(@NonNull final GetAnalyzedImageCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[getAnalyzedImage] failed", e);
        cb.onFailure(e);
    }

    /**
     * Draws the single fixed "skin_type" result. Unlike renderAnalyzedImage it checks neither
     * license nor a previous getSkinTypes call; it requires only a valid cached bitmap.
     */
    public static Bitmap renderSkinTypeImage(@NonNull final SkinCare skinCare)
    {
        final String[] stringList = {"skin_type"};
        skinCare.checkBitmapValid();
        final Bitmap renderedPicture = copyBitmap(skinCare.originalBitmap);
        final CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(renderedPicture);
        try
        {
            Preconditions.checkState(skinCare.skinCareAI.ShowSylaRexAIResult(imageBuffer, stringList), "get analyzed image failed");
        }
        finally
        {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        WatermarkBlender.blendDeveloperMode(renderedPicture);
        return renderedPicture;
    }

    public static void notifySkinTypeImageSuccess(@NonNull final GetSkinTypeAnalyzedImageCallback cb, @NonNull final Bitmap bitmap)
    {
        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] succeeded");
        cb.onSuccess(bitmap);
    }

    public static void notifySkinTypeImageFailure(@NonNull final GetSkinTypeAnalyzedImageCallback cb, final Throwable e)
    {
        Log.e("SkinCare", "[getSkinTypeAnalyzedImage] failed", e);
        cb.onFailure(e);
    }

    /**
     * Cached feature list first, server second.
     */
    @NonNull
    public static SingleSource<FeatureInfo> queryFeatureInfo()
    {
        Log.d("SkinCare", "[queryFeatureInfo] start");
        // The remote Single only describes the request; nothing is sent until it is subscribed,
        // either in the background branch or by the caller.
        final Single<FeatureInfo> remoteFeatureInfo = SkincareFeaturesApi.fetch().map(SkinCare::parseFeatureInfo);
        final List<String> cachedFeatureList = Preferences.loadFeatureList();
        final Map<String, String> cachedFeatureColorMap = Preferences.loadFeatureColorMap();
        // With a cached list, creation proceeds at once on the cached values, while a separate
        // background request refreshes the cache through parseFeatureInfo for the next creation;
        // that request's outcome is only logged.
        if (cachedFeatureList != null)
        {
            // update cache
            remoteFeatureInfo.subscribe(new ConsumerSingleObserver<>(SkinCare::logFeatureInfoUpdated, SkinCare::logFeatureInfoUpdateFailed));
            Log.d("SkinCare", "[queryFeatureInfo] use the cache");
            return Single.just(new FeatureInfo(cachedFeatureList, cachedFeatureColorMap));
        }
        Log.d("SkinCare", "[queryFeatureInfo] wait for request");
        // With no cached list, creation waits for the server, and a failed request or parse fails
        // create.
        return remoteFeatureInfo;
    }

    /**
     * Each requireNonNull throws a NullPointerException with its message when the response, result
     * or feature array is missing, and an empty feature list throws IllegalArgumentException. Both
     * values are saved to preferences before returning, so a successful parse always refreshes the
     * cache.
     */
    @NonNull
    public static FeatureInfo parseFeatureInfo(@NonNull final Response response)
    {
        final SkincareFeaturesResponse.Result result = requireNonNull(((SkincareFeaturesResponse) requireNonNull(response.getResult(), "No response from server.")).result, "No result in response.");
        final List<String> feature = requireNonNull(result.features, "No feature array in result.");
        Preconditions.checkArgument(!feature.isEmpty(), "No available feature string.");
        Log.d("SkinCare", "[queryFeatureInfo] queried feature list=" + feature);
        Preferences.saveFeatureList(feature);

        // May be null; it is saved as such, and FeatureInfo turns it into an empty map.
        final Map<String, String> featureColor = result.featureColor;
        Log.d("SkinCare", "[queryFeatureInfo] queried color map=" + featureColor);
        Preferences.saveFeatureColorMap(featureColor);
        return new FeatureInfo(feature, featureColor);
    }

    public static void logFeatureInfoSucceeded(final FeatureInfo featureInfo)
    {
        Log.d("SkinCare", "[queryFeatureInfo] succeeded. featureMode=" + featureInfo);
    }

    public static void logQueryFeatureInfoFailure(final Throwable e)
    {
        Log.e("SkinCare", "[queryFeatureInfo] failed", e);
    }

    /**
     * Heavy constructor, run from createInstance's map step: loads native libraries, creates the
     * engine, loads models, builds the live pipeline and applies feature colors. Any exception
     * here fails the create callback.
     */
    private SkinCare(@Nullable final CameraView cameraView,
                     @NonNull final FeatureInfo featureInfo,
                     final boolean isDeveloperMode,
                     final boolean isSkinTypeDetectionEnabled,
                     final boolean isSensitiveSkinDetectionEnabled)
    {
        final Context context = PfCommons.getApplicationContext();
        // The three libraries are loaded before CUISkinCareAI is constructed with the skin care
        // library path.
        ReLinker.loadLibrary(context, "tensorflowlite_pf");
        ReLinker.loadLibrary(context, "venus_tracking");
        ReLinker.loadLibrary(context, "venus_skincare");
        skinCareAI = new CUISkinCareAI(IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) + "libvenus_skincare.so");

        this.isDeveloperMode = isDeveloperMode;
        this.isSkinTypeDetectionEnabled = isSkinTypeDetectionEnabled;
        this.isSensitiveSkinDetectionEnabled = isSensitiveSkinDetectionEnabled;

        // Unknown names are filtered out first, then loadModels drops the features whose model
        // files are missing.
        availableFeatures = loadModels(filterSupportedFeatures(featureInfo.features));

        // Server ["acne","skin_type"] leaves ["acne"] and logs this warning; a duplicate name or a
        // missing model also shrinks the list and triggers it.
        if (availableFeatures.size() != featureInfo.features.size())
            Log.w("SkinCare", "Some unsupported features are removed. before=" + featureInfo.features + "; after=" + availableFeatures);

        livePreviewHelper = new LivePreviewHelper();
        frameProcessingThread = new SkinCareFrameProcessingThread(skinCareAI, livePreviewHelper);
        // A null camera view, as create passes, selects the Nop renderer, so frames sent then draw
        // nothing on screen.
        smoothRenderer = cameraView != null
            ? new SkinCare.SkinSmoothRenderer.Impl(cameraView, livePreviewHelper)
            : new SkinCare.SkinSmoothRenderer.Nop();
        // Runs after the models are set, using the server or cached colors; any failed key aborts
        // construction.
        setFeatureColors(skinCareAI, featureInfo.featureColors);
    }

    /**
     * Alloc required resources, files, memories, etc for SkinCare.
     * {@link SyveRa#init} must be invoked first.
     *
     * @param createCallback Invoke after created.
     * @see CreateCallback
     */
    public static void create(@NonNull final CreateCallback createCallback)
    {
        // Must be called on the main thread after SyveRa.init; the still-image factory passes
        // no camera view.
        assertMainThread();
        // Checked after the thread assertion and before any work, so calling create too early
        // throws synchronously instead of reaching the callback.
        if (!SyveRa.isSdkInitialized())
            throw new IllegalStateException("SyveRa.init() must be called first.");
        requireNonNull(createCallback, "createCallback can't be null");
        // The developer mode, skin type and sensitive skin flags are read here once and fixed for
        // the instance's life.
        createInstance(queryFeatureInfoSingle(), null,
            configuration.isDeveloperMode, SyveRa.isSkinTypeDetectionEnabled, SyveRa.isSensitiveSkinDetectionEnabled, createCallback);
    }

    public static void logCreateSuccess(final SkinCare skinCare)
    {
        Log.d("SkinCare", "[createInstance] succeeded");
    }

    /**
     * Lifecycle hook that only asserts the caller is on the main thread.
     */
    @CallSuper
    public void onCreated()
    {
        assertMainThread();
    }

    /**
     * NOT all methods can be called after the instance destroyed. You need to discard the destroyed
     * instance and invoke {@link #create(CreateCallback)}.
     */
    @CallSuper
    public void onDestroyed()
    {
        assertMainThread();
        // Stops live frame processing at once, on the main thread.
        frameProcessingThread.quit();
        // Release is queued on the serial scheduler, so tasks queued earlier still see a valid
        // bitmap; bitmap readers queued later fail checkBitmapValid.
        Completable.fromAction(() -> recycleOriginalBitmap(this))
            .subscribeOn(scheduler)
            .subscribe(new CallbackCompletableObserver(SkinCare::logReleaseFailure, Functions.EMPTY_ACTION));
    }

    /**
     * Lifecycle hook that only asserts the main thread.
     */
    @CallSuper
    public void onStarted()
    {
        assertMainThread();
    }

    /**
     * Lifecycle hook that only asserts the main thread.
     */
    @CallSuper
    public void onStopped()
    {
        assertMainThread();
    }

    /**
     * @see Activity#onResume
     */
    @CallSuper
    public void onResumed()
    {
        assertMainThread();
        livePreviewHelper.onResume();
    }

    /**
     * @see Activity#onPause
     */
    @CallSuper
    public void onPaused()
    {
        assertMainThread();
        livePreviewHelper.onPause();
    }

    /**
     * Fetch the skin analysis reports.
     * <li>{@code features} must exist in {@link #getAvailableFeatures()},
     * otherwise throw {@link IllegalArgumentException}.
     * <li> Cache the analyzed {@code features}.
     * {@link #getOverallScore(GetOverallScoreCallback)} uses the cached features, and
     * {@link #getAnalyzedImage(List, GetAnalyzedImageCallback)} only works for features already in the cache,
     * otherwise throw {@link IllegalArgumentException}.
     *
     * @param features        The features to analyze, which must exist in {@link #getAvailableFeatures()}.
     * @param getReportsCallback The callback to receive reports.
     * @see GetReportsCallback SylaRexData
     */
    public void getReports(@NonNull final List<String> features, @NonNull final GetReportsCallback getReportsCallback)
    {
        requireNonNull(features, "features can't be null");
        requireNonNull(getReportsCallback, "callback can't be null");
        final GetReportsCallback cb = dispatchUncaughtException(GetReportsCallback.class, getReportsCallback);
        Log.d("SkinCare", "[getReports] start");
        // defer is used because fetchReports throws synchronously and returns a SingleSource;
        // inside defer those throws become errors delivered to the failure callback.
        final Disposable disposable = Single.defer(() -> fetchReports(this, features))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(reports -> notifyReportsSuccess(cb, reports), e -> notifyReportsFailure(cb, e));
        // Stored in SyveRa's shared taskDisposables with the other pending tasks.
        taskDisposables.add(disposable);
    }

    /**
     * Fetch the skin type reports.
     * The callback receives {@link UnsupportedOperationException} if there isn't a valid license for this function.
     *
     * @param getSkinTypesCallback The callback to receive skin types.
     * @see GetSkinTypesCallback SkinTypeAnalysisData
     */
    public void getSkinTypes(@NonNull final GetSkinTypesCallback getSkinTypesCallback)
    {
        requireNonNull(getSkinTypesCallback, "callback can't be null");
        final GetSkinTypesCallback cb = dispatchUncaughtException(GetSkinTypesCallback.class, getSkinTypesCallback);
        Log.d("SkinCare", "[getSkinTypes] start");
        final Disposable disposable = Single.defer(() -> fetchSkinTypeReports(this))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(reports -> notifySkinTypesSuccess(cb, reports), e -> notifySkinTypesFailure(cb, e));
        taskDisposables.add(disposable);
    }

    /**
     * Return the overall skin score and skin age of the analyzed features.
     * Both are -1 if no report was fetched yet.
     *
     * @param callback The callback to receive overall skin score and overall skin age.
     */
    public void getOverallScore(@NonNull final GetOverallScoreCallback callback)
    {
        requireNonNull(callback, "callback can't be null");
        final GetOverallScoreCallback cb = dispatchUncaughtException(GetOverallScoreCallback.class, callback);
        Log.d("SkinCare", "[getOverallScore] start");
        // fromCallable turns exceptions from getOverallReport, such as a failed native score, into
        // onFailure calls.
        final Disposable disposable = Single.fromCallable(() -> getOverallReport(this))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(report -> notifyOverallScoreSuccess(cb, report), e -> notifyOverallScoreFailure(cb, e));
        taskDisposables.add(disposable);
    }

    /**
     * Get the analyzed image.
     * <li>{@code features} must exist in {@link #getAvailableFeatures()},
     * otherwise throw {@link IllegalArgumentException}.
     * <li>Call {@link #getReports(List, GetReportsCallback)} with {@code features} first,
     * otherwise throw {@link IllegalArgumentException}.
     *
     * @param features      The features to query.
     * @param getAnalyzedImageCallback The callback to receive analyzed image.
     * @see GetAnalyzedImageCallback
     */
    public void getAnalyzedImage(@NonNull final List<String> features, @NonNull final GetAnalyzedImageCallback getAnalyzedImageCallback)
    {
        requireNonNull(features, "features can't be null");
        requireNonNull(getAnalyzedImageCallback, "callback can't be null");
        final GetAnalyzedImageCallback cb = dispatchUncaughtException(GetAnalyzedImageCallback.class, getAnalyzedImageCallback);
        Log.d("SkinCare", "[getAnalyzedImage] start");
        // fromCallable runs the render on the serial scheduler, after any getReports queued
        // earlier, so calling this right after getReports sees its features.
        final Disposable disposable = Single.fromCallable(() -> renderAnalyzedImage(this, features))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(image -> notifyAnalyzedImageSuccess(cb, image), e -> notifyAnalyzedImageFailure(cb, e));
        taskDisposables.add(disposable);
    }

    /**
     * Get the skin type analyzed image.
     *
     * @param callback The callback to receive skin type analyzed image.
     * @see #getSkinTypes(GetSkinTypesCallback)
     * @see GetSkinTypeAnalyzedImageCallback
     */
    public void getSkinTypeAnalyzedImage(@NonNull final GetSkinTypeAnalyzedImageCallback callback)
    {
        requireNonNull(callback, "callback can't be null");
        final GetSkinTypeAnalyzedImageCallback cb = dispatchUncaughtException(GetSkinTypeAnalyzedImageCallback.class, callback);
        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] start");
        // Same serial pattern as getAnalyzedImage, rendering the fixed skin type result.
        final Disposable disposable = Single.fromCallable(() -> renderSkinTypeImage(this))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(image -> notifySkinTypeImageSuccess(cb, image), e -> notifySkinTypeImageFailure(cb, e));
        taskDisposables.add(disposable);
    }

    /**
     * Set an image to be analyzed. The image continues to be used until next
     * {@code setImage} is called.
     *
     * @param image       The image to be analyzed.
     * @param setImageCallback The callback to receive setting result.
     * @see SetImageCallback
     */
    public void setImage(@NonNull final Bitmap image, @NonNull final SetImageCallback setImageCallback)
    {
        requireNonNull(image, "image can't be null");
        requireNonNull(setImageCallback, "callback can't be null");
        final SetImageCallback cb = dispatchUncaughtException(SetImageCallback.class, setImageCallback);
        Log.d("SkinCare", "[setImage] start");
        // Completable delivers success with no value, and any face quality failure reaches
        // onFailure with the message built in applyImage.
        final Disposable disposable = Completable.fromAction(() -> applyImage(this, image))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> notifySetImageSuccess(cb), e -> notifySetImageFailure(cb, e));
        taskDisposables.add(disposable);
    }

    /**
     * Return the available features of {@link #getReports(List, GetReportsCallback)}.
     *
     * @return An immutable list of features.
     */
    @CheckResult
    @NonNull
    public List<String> getAvailableFeatures()
    {
        // Fixed after construction; the same immutable list is returned every time.
        return availableFeatures;
    }

    /**
     * Set callback to receive live skin care check results.
     */
    public void setSylaRexCallback(@Nullable final SylaRexCallback sylaRexCallback)
    {
        // The frame thread stores this in a volatile field, so it takes effect from the next
        // processed frame; null stops the reports.
        assertMainThread();
        frameProcessingThread.setCallback(sylaRexCallback);
    }

    /**
     * Must run on a worker thread. The helper stores the camera data first, because applyOnPreview
     * and the renderer's rotation and flips are read from it.
     */
    @Override
    public void onCameraOpened(final boolean frontCamera, final int rotationDegrees, final int width, final int height)
    {
        assertWorkerThread();
        livePreviewHelper.onCameraOpened(frontCamera, rotationDegrees, width, height);
        livePreviewHelper.applyOnPreview();
        smoothRenderer.onCameraConfigured(frontCamera, rotationDegrees);
    }

    /**
     * Must run on a worker thread. Each camera frame is handed to the processing thread for
     * tracking and to the renderer for display, in that order.
     */
    @Override
    public void sendCameraBuffer(@NonNull final CameraFrame frame)
    {
        assertWorkerThread();
        final FrameProcessingThread.Frame f = new FrameProcessingThread.Frame();
        // The Frame shares the caller's data array; no copy is made here.
        f.data = frame.data;
        f.width = frame.width;
        f.height = frame.height;
        // -1 marks the timestamp as unset for every frame sent through this path.
        f.timestamp = -1;
        f.needToResetTracking = frame.needToResetTracking;
        frameProcessingThread.sendNewFrame(f);
        smoothRenderer.renderFrame(f, isDeveloperMode);
    }

    /**
     * Receives live skin care quality checks.
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface SylaRexCallback
    {
        void onAnalyze(SkinCareQualityCheck skinCareQualityCheck);
    }

    /**
     * Tracks each frame with the native engine, reads the face check and bad lighting results, and
     * posts a snapshot of both to the current callback.
     */
    public static final class SkinCareFrameProcessingThread extends FrameProcessingThread
    {
        private final CUISkinCareAI skinCareAI;
        private final LivePreviewHelper livePreviewHelper;
        /**
         * Reused for every frame; the native calls refill them in place.
         */
        private final SkinCareCheckResult checkResult = new SkinCareCheckResult();
        private final BadLightingReport badLightingReport = new BadLightingReport();
        /**
         * volatile because setCallback is called on the main thread while processing reads the
         * field on this thread.
         */
        private volatile SylaRexCallback sylaRexCallback;

        public void setCallback(@Nullable final SylaRexCallback sylaRexCallback)
        {
            this.sylaRexCallback = sylaRexCallback;
        }

        /**
         * Does nothing when no callback is set, so frames are still tracked but their results are
         * dropped.
         */
        private void reportQualityCheck()
        {
            // Read once into a local, so a callback cleared by setCallback between the null check
            // and the post cannot cause a null call.
            final SylaRexCallback callback = sylaRexCallback;
            if (callback != null)
            {
                // New result objects are built from the reused ones, so the posted check never
                // holds the instances that the next frame refills.
                final SkinCareQualityCheck skinCareQualityCheck = new SkinCareQualityCheck(
                    new SkinCareCheckResult(checkResult),
                    new BadLightingReport(badLightingReport)
                );
                // The callback runs later through PfCommons.post, not on this thread.
                PfCommons.post(() -> dispatchQualityCheck(callback, skinCareQualityCheck));
            }
        }

        public static void dispatchQualityCheck(final SylaRexCallback callback, final SkinCareQualityCheck skinCareQualityCheck)
        {
            callback.onAnalyze(skinCareQualityCheck);
        }

        public SkinCareFrameProcessingThread(@NonNull final CUISkinCareAI skinCareAI, @NonNull final LivePreviewHelper livePreviewHelper)
        {
            super("SkinCareFrameProcessingThread");
            this.skinCareAI = skinCareAI;
            this.livePreviewHelper = livePreviewHelper;
        }

        /**
         * Must run on this worker thread. Tracking comes first, and the check and lighting results
         * are then read for the frame just tracked.
         */
        @WorkerThread
        @Override
        public void processing(@NonNull final Frame frame)
        {
            final boolean isFrontCamera = livePreviewHelper.isFrontCamera();
            // A negative frameOrientation means the frame carries no orientation, so the device
            // rotation from the helper is used instead.
            final int orientation = frame.frameOrientation < 0 ? livePreviewHelper.getDeviceRotation() : frame.frameOrientation;
            skinCareAI.TrackYUV420Biplanar(
                frame.data, frame.width, frame.height, orientation, isFrontCamera, frame.needToResetTracking
            );

            skinCareAI.GetSkinCareCheckResult(checkResult);
            skinCareAI.GetBadLightingReport(badLightingReport);
            reportQualityCheck();
        }
    }

    /**
     * Draws the live preview; which implementation is used depends on whether the constructor got
     * a camera view.
     */
    public interface SkinSmoothRenderer
    {
        void onCameraConfigured(final boolean isFrontCamera, final int rotationDegrees);

        void renderFrame(@NonNull final Frame frame, final boolean isDeveloperMode);

        /**
         * Draws each frame through the camera view's GPU renderer; it ignores the developer mode
         * flag.
         */
        final class Impl implements SkinSmoothRenderer
        {
            private final GPUImageRender gpuImage;
            private final LivePreviewHelper previewHelper;

            @Override
            public void onCameraConfigured(final boolean isFrontCamera, final int rotationDegrees)
            {
                // Ignores its arguments and reads rotation and flips from the helper, which
                // onCameraOpened filled just before calling this.
                gpuImage.setRotation(previewHelper.getGpuRotation(), previewHelper.flipHorizontal(), previewHelper.flipVertical());
            }

            @Override
            public void renderFrame(@NonNull final Frame frame, final boolean isDeveloperMode)
            {
                gpuImage.drawFrame(frame.createBuffer(), null);
            }

            public Impl(@NonNull final CameraView cameraView, @NonNull final LivePreviewHelper previewHelper)
            {
                // The GPU renderer comes from the camera view, and ConfigSection(70) is applied
                // once here, not per frame.
                gpuImage = cameraView.getGPUImage().getRenderer();
                gpuImage.setConfig(new ConfigSection(70));
                this.previewHelper = previewHelper;
            }
        }

        /**
         * Used without a camera view: draws nothing, and in developer mode shows a toast at most
         * once every 10 seconds.
         */
        final class Nop implements SkinSmoothRenderer
        {
            private static final long toastIntervalNanos = TimeUnit.SECONDS.toNanos(10);
            /**
             * volatile so the time stored by one frame is seen by frames sent from another thread.
             */
            private volatile long lastToastTime;

            @Override
            public void onCameraConfigured(final boolean isFrontCamera, final int rotationDegrees)
            {
            }

            @Override
            public void renderFrame(@NonNull final Frame frame, final boolean isDeveloperMode)
            {
                if (isDeveloperMode)
                {
                    // show developer mode toast
                    if (frame.needToResetTracking)
                        lastToastTime = 0;
                    // After a toast at time T, frames before T plus 10 seconds are skipped, and
                    // the first frame after that shows it again.
                    if ((System.nanoTime() - lastToastTime) > toastIntervalNanos)
                    {
                        showCenterToast("DEVELOPER MODE");
                        lastToastTime = System.nanoTime();
                    }
                }
            }
        }
    }

    /**
     * Both methods run on the main thread, after observeOn in createInstance.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(@NonNull final SkinCare skinCare);

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface SetImageCallback
    {
        void onSuccess();

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetReportsCallback
    {
        /**
         * May throw, as notifyReportsSuccess declares too.
         */
        void onSuccess(@NonNull final List<SylaRexData> reports) throws Exception;

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetSkinTypesCallback
    {
        void onSuccess(@NonNull final List<SkinTypeAnalysisData> reports);

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetOverallScoreCallback
    {
        /**
         * Both values are -1 when no report was fetched since the last setImage.
         */
        void onSuccess(final int overallScore, final int skinAge);

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetAnalyzedImageCallback
    {
        void onSuccess(@NonNull final Bitmap bitmap);

        void onFailure(@NonNull final Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetSkinTypeAnalyzedImageCallback
    {
        void onSuccess(@NonNull final Bitmap bitmap);

        void onFailure(@NonNull final Throwable throwable);
    }

    /**
     * Feature names and their colors from the server or the cache; the list must not be null, and
     * a null color map becomes an empty map.
     */
    public static final class FeatureInfo
    {
        final List<String> features;
        final Map<String, String> featureColors;

        public FeatureInfo(@NonNull final List<String> features, final @Nullable Map<String, String> featureColors)
        {
            this.features = requireNonNull(features);
            this.featureColors = nullToEmpty(featureColors);
        }
    }

    /**
     * Caches the server's feature list and color map as JSON strings, so later creations can skip
     * waiting for the network.
     */
    public static final class Preferences
    {
        static final SharedPreferences sharedPreferences = new BasicPreferences(DatabaseSharedPreferences.create("SkinCare3Preferences"));

        @SuppressLint("ApplySharedPref")
        public static void saveFeatureList(final List<String> featureList)
        {
            // commit writes synchronously before returning, so a following load already sees the
            // new list.
            sharedPreferences.edit().putString("FEATURE_LIST", GSON.toJson(featureList)).commit();
        }

        @Nullable
        public static List<String> loadFeatureList()
        {
            // A missing key gives a null string, for which Gson returns null; queryFeatureInfo
            // treats that as no cache.
            final String featureListString = sharedPreferences.getString("FEATURE_LIST", null);
            return GSON.fromJson(featureListString, new TypeToken<List<String>>()
            {
            }.getType());
        }

        @SuppressLint("ApplySharedPref")
        public static void saveFeatureColorMap(final Map<String, String> featureColorMap)
        {
            // A null map is stored as the JSON text null and comes back as null from
            // loadFeatureColorMap.
            sharedPreferences.edit().putString("FEATURE_COLOR_MAP", GSON.toJson(featureColorMap)).commit();
        }

        @Nullable
        public static Map<String, String> loadFeatureColorMap()
        {
            final String featureColorMapString = sharedPreferences.getString("FEATURE_COLOR_MAP", null);
            return GSON.fromJson(featureColorMapString, new TypeToken<Map<String, String>>()
            {
            }.getType());
        }

        /**
         * Only static methods; never instantiated.
         */
        private Preferences()
        {
        }
    }

}
