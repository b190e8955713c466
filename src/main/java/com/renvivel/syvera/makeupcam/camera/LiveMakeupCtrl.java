/*
 * Runs live makeup on camera preview frames. Frames passed to onPreviewFrame go to a dedicated
 * processing thread. On that thread the code builds the eye models when needed, pushes the current
 * makeup settings into the native engine, tracks faces, records face rectangles and queues the
 * frame to the GPU renderer. Engine calls are guarded by VENUS_WRITE_LOCK; capture state, frame
 * info, gravity readings and the render hand-off each use their own monitor. onCreate must run
 * before setPreviewSize, onResume and onPreviewFrame, since it creates the thread and the sensor
 * manager. onStartCamera should precede onApplyOnPreview, which derives the rotation from the
 * camera orientation.
 */
package com.renvivel.syvera.makeupcam.camera;

import static com.renvivel.syvera.makeupcam.camera.ApplyEffectCtrl.VENUS_WRITE_LOCK;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.Surface;
import android.view.WindowManager;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.CaptureFrames;
import com.torletro.clgpuimage.GPUImageRender;
import com.torletro.clgpuimage.Rotation;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.debug.PerformanceCounter;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.ImageUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.core.BaseVenus;
import com.renvivel.syvera.core.LiveMetadataCtrl;
import com.renvivel.syvera.jniproxy.CUIMakeupLive;
import com.renvivel.syvera.jniproxy.VN_BlushType;
import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.template.FunStickerTemplate;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.Uninterruptibles;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also listens to a gravity or accelerometer sensor, so that frames arriving without an
 * orientation can be oriented from the device's tilt.
 */
public final class LiveMakeupCtrl implements LiveMakeupCtrlInterface, SensorEventListener {
    private static final String TAG = "LiveMakeupCtrl";

    public static final boolean DEFAULT_IS_FILTER_ON = true;

    /**
     * Set to true by initEyeModel and cleared by setPreviewSize, always inside its own monitor.
     * The object is also the monitor that waitEyeModelInitialized waits on, and only the change to
     * true notifies.
     */
    private final AtomicBoolean eyeModelInitialized = new AtomicBoolean(false);

    /**
     * Number of frames still allowed through the full pipeline after a capture is armed, guarded
     * by captureLock. setCaptureMode sets it to 1 and processFrame decrements it. At 0, frames
     * only update tracking and are never rendered.
     */
    private int captureCountdown = 1;

    /**
     * Invoked on the processing thread once per processed frame while registered. It receives the
     * traffic-light check and, when that check is valid, the estimated pupil distance.
     */
    @FunctionalInterface
    public interface PupilAnalysisCallback {
        void onAnalyze(EstimatedPDInfo pupilDistanceInfo, TrafficLightCheckResult faceGestureResult);
    }

    private final PerformanceCounter performanceCounter;
    /**
     * Replaced as a whole, under its own monitor, by setMetadataSetters.
     */
    private final List<Object> metadataSetters;

    private final BaseVenus venus;
    private final CLMakeupLiveFilter filter;
    private final GPUImageRender gpuImageRender;
    /**
     * The renderer's own lock, also handed to the sticker helper. processFrame holds it while it
     * hands over the frame, the metadata, the capture mode and the sticker data in one step.
     */
    private final Object renderLock;
    private final LiveParameters.Eyebrow eyebrow;
    /**
     * One reshape parameter set per face slot, sized to maxFaceCount and passed to the engine as
     * an array.
     */
    private final LiveParameters.Reshape[] reshape;
    /**
     * The eyebrow entry plus every reshape entry, refreshed together through update() at the start
     * of applyMakeupParameters.
     */
    private final Collection<LiveParameters> allParams;
    private volatile boolean hairCamEnabled;
    /**
     * Per-face arrays, but applyMakeupParameters fills every slot with the same value.
     */
    private final boolean[] skinTonerEnabled;
    private final int[] glowIntensities;
    /**
     * Guards frameWidth, frameHeight, both frame rotations, frameFaceCount and frameFaceRects,
     * which updateFrameInfo writes as one set. Readers should hold it to see values from a single
     * frame.
     */
    public final Object frameInfoLock = new Object();
    /**
     * Copy of the face rectangles taken on the armed capture frame and read by
     * captureBeforeAfterImages.
     */
    private volatile DetectedFaceSnapshot faceSnapshot;
    private final ApplyEffectCtrl applyEffectCtrl;
    /**
     * Indexed by face slot. processFrame empties every slot when detection or metadata mapping
     * fails.
     */
    private final Rect[] detectedFaceRects;
    /**
     * Compacted copy of the detected faces; only the first frameFaceCount entries belong to the
     * latest frame.
     */
    public Rect[] frameFaceRects;
    private final boolean[] detectedFacesShow = new boolean[3];
    private final FunStickerHelper funStickerHelper;

    private volatile int previewWidth;
    private volatile int previewHeight;
    private final WindowManager windowManager;
    /**
     * Set by onApplyOnPreview; also the base from which getOrientationFromGravity derives a detect
     * rotation.
     */
    private volatile int renderRotation;
    private volatile boolean frontCamera;
    /**
     * Guarded by captureLock. When true, frames that arrive after the countdown reaches 0 are
     * still tracked.
     */
    private boolean captureFlag;
    private volatile int cameraOrientation;
    public int frameDetectRotation;
    public int frameRenderRotation;
    public int frameWidth;
    public int frameHeight;
    public int frameFaceCount;

    /**
     * Written from any thread and read once per frame by dispatchPupilAnalysis.
     */
    private volatile PupilAnalysisCallback pupilCallback;
    /**
     * Touched only on the processing thread; compared with pupilCallback to notice when the
     * callback changes.
     */
    private PupilAnalysisCallback lastPupilCallback;

    private final LiveMetadataCtrl liveMetadataCtrl;

    /**
     * Fixed-capacity earring buffers: 20 earrings, each with up to 10 objects.
     * setupEarringSettings fills them and applyMakeupParameters reads them, both under
     * VENUS_WRITE_LOCK.
     */
    private final PointF3D[] earringPoints = new PointF3D[20];
    private final PointF3D[] earringPoints2 = new PointF3D[20];
    private final int[] earringFlagsA = new int[20];
    private final int[] earringFlagsB = new int[20];
    private final EarringObjectSettings[][] earringObjects = new EarringObjectSettings[20][10];
    /**
     * Set by setupEarringSettings. Run once by processFrame under renderLock, after that frame's
     * parameters reach the engine, then cleared.
     */
    private Runnable pendingEarringCallback;

    private volatile EyeModelFrameThread frameProcessingThread;

    /**
     * Guards gravity, which onSensorChanged writes already remapped into display coordinates.
     */
    private final Object sensorLock = new Object();
    private final float[] gravity = {0, 0, 0};
    private SensorManager sensorManager;
    private Sensor gravitySensor;
    /**
     * Fixed at construction and also passed to the engine there; it chooses between the two
     * tracking paths in processFrame.
     */
    private final boolean trackingMode;
    private final LiveSettingCtrl settingCtrl = new LiveSettingCtrl();
    private volatile boolean skinSmoothEnabled = true;
    private int earringCount;
    /**
     * Default of 70. It reaches the engine only on the next enableSkinSmooth call.
     */
    private volatile int skinSmoothIntensity = 70;

    /**
     * Read from the native layer once; sizes every per-face array.
     */
    private final int maxFaceCount;

    /**
     * Guarded by captureLock. NONE means no capture is armed.
     */
    private CLMakeupLiveFilter.CaptureMode captureMode = CLMakeupLiveFilter.CaptureMode.NONE;

    private final Object captureLock = new Object();

    @Override
    public boolean asyncSetSkinSmoothIntensity() {
        return true;
    }

    /**
     * The processing thread. Every frame is handled while holding VENUS_WRITE_LOCK, so engine
     * updates made from other threads fall between frames.
     */
    public final class EyeModelFrameThread extends FrameProcessingThread {
        public EyeModelFrameThread() {
            super("FrameProcessingHandlerThreadImpl");
        }

        /**
         * Queues initialisation on this thread. An OutOfMemoryError is only logged, so the flag
         * stays false and the next frame's processing tries again.
         */
        public void postEyeModelInit() {
            post(() -> {
                try {
                    initEyeModel();
                } catch (final OutOfMemoryError e) {
                    Log.e(TAG, "Out of memory when init eye model", e);
                }
            });
        }

        /**
         * Does nothing once the flag is true. Otherwise it builds the eye, eye-contact and
         * distortion models with the current preview size. The flag is set only after all four
         * engine calls return, so a size change that clears the flag forces a rebuild with the new
         * size.
         */
        private void initEyeModel() {
            if (!eyeModelInitialized.get()) {
                VENUS_WRITE_LOCK.lock();
                try {
                    venus.InitialEyeModelCommonInfo(EyeModel.POINTS_EYESHADOW_MODEL_SAMPLE, 450, 300);
                    venus.InitialEyeContactModelCommonInfo(200, 200);
                    venus.InitFaceDistortionModelCommonInfo(300, 300);
                    venus.GetEyeContactModelParameters(previewWidth, previewHeight,
                            settingCtrl.getEyeContactPyramidStartLevel(),
                            settingCtrl.getEyeContactPyramidLevelCount(), settingCtrl.getEyeContactModelArraySize());
                } finally {
                    VENUS_WRITE_LOCK.unlock();
                }
                // Setting and notifying under the monitor means a waiter that has checked the flag
                // but not yet called wait() cannot miss the wake-up.
                synchronized (eyeModelInitialized) {
                    eyeModelInitialized.set(true);
                    eyeModelInitialized.notifyAll();
                }
            }
        }

        /**
         * Holds the write lock across initialisation and the whole of processFrame, so
         * setupEarringSettings, setCaptureMode and enableHairCam cannot change engine state in the
         * middle of a frame.
         */
        @Override
        public void processing(final Frame frame) {
            VENUS_WRITE_LOCK.lock();
            try {
                try {
                    initEyeModel();
                } catch (final OutOfMemoryError e) {
                    Log.e(TAG, "Out of memory when init eye model", e);
                }

                processFrame(frame);
            } finally {
                VENUS_WRITE_LOCK.unlock();
            }
        }
    }

    /**
     * Quits the thread, waits for it while ignoring interrupts, and only then refreshes the
     * sticker helper, once no frame can still be running.
     */
    private void stopProcessingThread() {
        frameProcessingThread.quit();
        Uninterruptibles.joinUninterruptibly(frameProcessingThread);
        funStickerHelper.refresh();
    }

    /**
     * Gathers the current settings into locals, then sends them in one locked engine call. It runs
     * on every frame before tracking, so each frame uses the latest settings.
     */
    private void applyMakeupParameters() {
        final LiveSettingCtrl settingCtrl = this.settingCtrl;
        for (final LiveParameters item : allParams) {
            item.update();
        }
        Arrays.fill(skinTonerEnabled, settingCtrl.isEnabled(BeautyMode.SKIN_TONER));
        final FoundationPayload ft = (FoundationPayload) settingCtrl.getPayload(BeautyMode.SKIN_TONER);
        // A payload value of -1000 is treated like a missing payload: glow falls back to 0 and
        // smoothing to -1. For example, a glowIntensity of -1000 gives 0 for every face.
        final int glowIntensity = (ft != null && ft.glowIntensity != -1000) ? ft.glowIntensity : 0;
        final int smoothIntensity = (ft != null && ft.smoothIntensity != -1000) ? ft.smoothIntensity : -1;
        Arrays.fill(glowIntensities, glowIntensity);

        final LiveParameters.Eyebrow.Setting eyebrowSetting = eyebrow.getSetting();
        final boolean eyeContactEnabled = settingCtrl.isEnabled(BeautyMode.EYE_CONTACT);
        // Size intensity is forced to 0 whenever eye contact is off.
        final int eyeContactSizeIntensity = eyeContactEnabled ? settingCtrl.getSizeIntensity() : 0;

        final BlushPayload blushPayload = (BlushPayload) settingCtrl.getPayload(BeautyMode.BLUSH);
        final int blushType;
        final float shimmerDensity;
        // Without a blush payload the engine receives the matte type with zero shimmer.
        if (blushPayload != null) {
            blushType = blushPayload.blushType.swigValue();
            shimmerDensity = blushPayload.shimmerDensity;
        } else {
            blushType = VN_BlushType.VN_BLUSH_MATTE.swigValue();
            shimmerDensity = 0;
        }
        VENUS_WRITE_LOCK.lock();
        try {
            // Golden ratio and thickness matching are sent only while the eyebrow is enabled;
            // otherwise the engine keeps its previous values.
            if (settingCtrl.isEnabled(BeautyMode.EYE_BROW)) {
                venus.SetEnableEyebrowGoldenRatio(eyebrowSetting.isGoldenRatio);
                venus.SetEyebrowMatchOriginalThickness(eyebrowSetting.isMatchOriginalThickness);
            }
            // Earrings count as enabled only when the mode is on and at least one earring has been
            // set up.
            venus.SetMakeupParameters(
                    settingCtrl.isEnabled(BeautyMode.EYE_BROW), eyebrowSetting.intensity, eyebrowSetting.mode, eyebrowSetting.positionX, eyebrowSetting.positionY,
                    eyebrowSetting.thickness, eyebrowSetting.curvature, eyebrowSetting.definition, eyebrowSetting.oversizedRatio, eyebrowSetting.headLocation, eyebrowSetting.tailLocation,
                    eyeContactEnabled, eyeContactSizeIntensity, funStickerHelper.isFunStickerEnabled(), skinTonerEnabled,
                    glowIntensities, smoothIntensity,
                    funStickerHelper.isFaceDistortionEnabled(), reshape,
                    settingCtrl.isObject3dEnabled(), settingCtrl.isEnabled(BeautyMode.FACE_ART), settingCtrl.isEnabled(BeautyMode.FACE_ART_LAYER_2), settingCtrl.isEnabled(BeautyMode.HAIR_DYE),
                    settingCtrl.isEnabled(BeautyMode.FACE_CONTOUR), settingCtrl.isEnabled(BeautyMode.LIP_LINER), settingCtrl.isEnabled(BeautyMode.CUBE_EYEWEAR),
                    settingCtrl.isEnabled(BeautyMode.EARRINGS) && earringCount > 0, earringPoints, earringPoints2,
                    earringFlagsA, earringFlagsB, earringObjects, earringCount,
                    settingCtrl.isEnabled(BeautyMode.BLUSH), blushType, shimmerDensity);
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
    }

    /**
     * Passes 0 with hair cam enabled and 1 otherwise. The caller holds the write lock, and a
     * failure is only logged.
     */
    private void updateMaxFaceNumber() {
        if (!venus.SetMaxDetectedFaceNumber(hairCamEnabled ? 0 : 1))
            Log.e("LiveMakeupCtrl", "SetMaxDetectedFaceNumber failed.");
    }

    /**
     * Any renderRotation other than 90, 180 or 270 maps to NORMAL.
     */
    private void applyRotationAndFlip(final int displayRotation, final int renderRotation) {
        final Rotation rotation;

        switch (renderRotation) {
            case 90: {
                rotation = Rotation.ROTATION_90;
                break;
            }
            case 180: {
                rotation = Rotation.ROTATION_180;
                break;
            }
            case 270: {
                rotation = Rotation.ROTATION_270;
                break;
            }
            default: {
                rotation = Rotation.NORMAL;
            }
        }

        final boolean isLandscape = PfCommons.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // With orientations that are multiples of 90 this is 0 or 90; for example, camera 90 with
        // display 0 gives 90.
        final int deviceOrientation = (cameraOrientation + displayRotation) % 180;

        boolean isCameraFacingBack = !frontCamera;
        if (isCameraFacingBack) { // camera facing back
            // Traced case by case, the flags depend only on deviceOrientation and not on
            // isLandscape. The back camera gets (false, false) at 0 and (true, true) at 90. The
            // front camera gets (true, false) at 0 and (false, true) at 90.
            if (isLandscape && deviceOrientation == 0 || !isLandscape && deviceOrientation != 0) {
                if (isLandscape) {
                    gpuImageRender.setRotation(rotation, false, false);
                } else {
                    gpuImageRender.setRotation(rotation, true, true);
                }
            } else {
                if (!isLandscape) {
                    gpuImageRender.setRotation(rotation, false, false);
                } else {
                    gpuImageRender.setRotation(rotation, true, true);
                }
            }
        } else { // camera facing front
            if (isLandscape && deviceOrientation == 0 || !isLandscape && deviceOrientation != 0) {
                if (isLandscape) {
                    gpuImageRender.setRotation(rotation, true, false);
                } else {
                    gpuImageRender.setRotation(rotation, false, true);
                }
            } else {
                if (!isLandscape) {
                    gpuImageRender.setRotation(rotation, true, false);
                } else {
                    gpuImageRender.setRotation(rotation, false, true);
                }
            }
        }
    }

    /**
     * Called under VENUS_WRITE_LOCK from the processing thread. In order, it resolves the detect
     * rotation, applies the capture gate, tracks, collects face rectangles and metadata, publishes
     * frame info, runs pupil analysis, snapshots faces on the armed frame and hands the frame to
     * the renderer.
     */
    private void processFrame(final FrameProcessingThread.Frame frame) {
        final boolean frontCamera = this.frontCamera;
        final boolean isCameraFacingBack = !frontCamera;
        // A negative frame orientation makes the rotation come from the latest gravity reading
        // instead.
        int frameDetectRotation = frame.frameOrientation;
        if (frameDetectRotation < 0) {
            synchronized (sensorLock) {
                frameDetectRotation = getOrientationFromGravity(gravity);
            }
        }

        final CLMakeupLiveFilter.CaptureMode captureMode;
        final int captureCountdown;
        // Capture gate. Take setCaptureMode setting the countdown to 1: the next frame decrements
        // it to 0 and is fully processed and rendered in capture mode. Every later frame sees 0,
        // is only tracked when captureFlag is set, and returns before rendering.
        synchronized (captureLock) {
            captureMode = this.captureMode;
            captureCountdown = this.captureCountdown;
            if (captureMode != CLMakeupLiveFilter.CaptureMode.NONE) {
                if (captureCountdown == 0) {
                    if (captureFlag) {
                        // Tracking only; no parameters are applied and nothing is queued to the
                        // renderer.
                        venus.TrackYUV420Biplanar(frame.data, frame.width, frame.height, frameDetectRotation, !isCameraFacingBack, trackingMode, frame.needToResetTracking);
                    }
                    return;
                }
                this.captureCountdown = captureCountdown - 1;
            }
        }

        final PerformanceCounter.Tracer tracer = performanceCounter.startTracing();

        // In tracking mode a full analysis runs only when tracking must reset, and tracking itself
        // never resets. Otherwise the reset flag goes straight to tracking. Parameters are applied
        // first, so the tracked frame uses the current settings.
        if (trackingMode) {
            if (frame.needToResetTracking) {
                venus.AnalyzeFrameYUV420Biplanar(frame.data, frame.width, frame.height, frameDetectRotation, frontCamera);
            }
            applyMakeupParameters();
            venus.TrackYUV420Biplanar(frame.data, frame.width, frame.height, frameDetectRotation, frontCamera, true, false);
        } else {
            applyMakeupParameters();
            venus.TrackYUV420Biplanar(frame.data, frame.width, frame.height, frameDetectRotation, frontCamera, false, frame.needToResetTracking);
        }

        // Rectangles count only if both the engine lookup and the metadata retrieval succeed.
        boolean isFaceRectDetected = venus.GetFaceRectangle(detectedFaceRects, detectedFacesShow);
        boolean faceRectMappingSuccess = liveMetadataCtrl.retrieveMetadata();

        tracer.stopTracing();

        // Emptying every slot keeps stale rectangles out of the frame info and the snapshot.
        if (!isFaceRectDetected || !faceRectMappingSuccess) {
            for (int i = 0; i < maxFaceCount; i++) {
                detectedFaceRects[i].setEmpty();
            }
        }
        updateFrameInfo(frame, frameDetectRotation);

        dispatchPupilAnalysis();

        // Uses the countdown read before the decrement, so the snapshot is taken exactly on the
        // frame the capture was armed for.
        if (captureMode != CLMakeupLiveFilter.CaptureMode.NONE && captureCountdown == 1) {
            faceSnapshot = new DetectedFaceSnapshot(isFaceRectDetected && faceRectMappingSuccess, detectedFaceRects);
        }

        // The pending earring callback runs before this frame is queued, and only once.
        synchronized (renderLock) {
            if (pendingEarringCallback != null) {
                pendingEarringCallback.run();
                pendingEarringCallback = null;
            }

            gpuImageRender.queueFrame(frame.createBuffer(), frame.listener);

            liveMetadataCtrl.setupMetadata();

            filter.setCaptureMode(captureMode);

            funStickerHelper.applyStickerData(liveMetadataCtrl.getStickerDatas());
        }

    }

    /**
     * The caller holds sensorLock. It returns 90 when there is no sensor, when all components are
     * near zero (as before the first event, since the array starts at zero), or when the z
     * component exceeds 9.2 in magnitude.
     */
    private int getOrientationFromGravity(final float[] gravity) {
        if (gravitySensor == null) {
            return 90;
        }
        if ((Math.abs(gravity[0]) < 0.01) && (Math.abs(gravity[1]) < 0.01) && (Math.abs(gravity[2]) < 0.01)) {
            return 90;
        }
        if (Math.abs(gravity[2]) > 9.2f) {
            return 90;
        } else if (Math.abs(gravity[0]) > (Math.abs(gravity[1]) + 3)) {
            if (gravity[0] > 0) {
                return (renderRotation + 270) % 360;
            } else {
                return (renderRotation + 90) % 360;
            }
        } else {
            // Otherwise the sign of y decides: with renderRotation 90, positive y gives 90 and
            // negative y gives 270.
            if (gravity[1] > 0) {
                return renderRotation;
            } else {
                return (renderRotation + 180) % 360;
            }
        }
    }

    /**
     * Publishes this frame's size, rotations and the detected faces as one set under
     * frameInfoLock.
     */
    private void updateFrameInfo(final FrameProcessingThread.Frame frame, final int frameDetectRotation) {
        synchronized (frameInfoLock) {
            this.frameWidth = frame.width;
            this.frameHeight = frame.height;
            this.frameDetectRotation = frameDetectRotation;
            this.frameRenderRotation = renderRotation;
            final boolean[] faceDetected = liveMetadataCtrl.getDetectedFaceBoolean();
            int frameFaceCount = 0;
            // Compacts by the per-slot detected flags. If slot 0 is false and slot 1 is true,
            // frameFaceRects[0] receives slot 1 and the count is 1; later entries keep their old
            // values.
            for (int i = 0; i < maxFaceCount; i++) {
                if (faceDetected[i]) {
                    frameFaceRects[frameFaceCount].set(detectedFaceRects[i]);
                    frameFaceCount++;
                }
            }
            this.frameFaceCount = frameFaceCount;
        }
    }

    /**
     * Runs on every frame, turning the engine's traffic-light check on or off to match whether a
     * callback is set.
     */
    private void dispatchPupilAnalysis() {
        final PupilAnalysisCallback pupilCallback = this.pupilCallback;
        // Also true when one callback replaces another, not only when going from none to one, so
        // any change restarts the estimate.
        final boolean justEnabled = pupilCallback != lastPupilCallback;
        lastPupilCallback = pupilCallback;
        if (!venus.EnableTrafficLightForEstimatingPD(pupilCallback != null)) {
            Log.e(TAG, "[callbackEstimatedPupilDistance] EnableTrafficLightForEstimatingPD failed");
        }
        if (pupilCallback == null) {
            return;
        }
        if (justEnabled) {
            if (!venus.RestartEstimatingPupilDistance(0)) {
                Log.e(TAG, "[callbackEstimatedPupilDistance] RestartEstimatingPupilDistance failed");
            }
        }
        final TrafficLightCheckResult trafficLightResult = new TrafficLightCheckResult();
        if (!venus.GetTrafficLightCheckResult(trafficLightResult)) {
            Log.e(TAG, "[callbackEstimatedPupilDistance] GetTrafficLightCheckResult failed");
        }
        final EstimatedPDInfo estimatedPupilDistance = new EstimatedPDInfo();
        // When the check is invalid, the callback receives a freshly constructed EstimatedPDInfo.
        // Engine failures are only logged, and the callback still runs.
        if (trafficLightResult.m_is_check_result_valid) {
            if (!venus.GetEstimatedPupilDistance(0, estimatedPupilDistance)) {
                Log.e(TAG, "[callbackEstimatedPupilDistance] GetEstimatedPupilDistance failed");
            }
        }
        pupilCallback.onAnalyze(estimatedPupilDistance, trafficLightResult);
    }

    /**
     * Throws if the window service is unavailable. The renderer is switched to live mode and the
     * engine to the given tracking mode before any frame arrives.
     */
    public LiveMakeupCtrl(final GPURenderProvider gpuRenderProvider,
                          final BaseVenus venus,
                          final CLMakeupLiveFilter filter,
                          final ApplyEffectCtrl.Params params,
                          final boolean trackingMode) {
        performanceCounter = PerformanceCounter.createIf(false, "LiveFaceDetection");
        metadataSetters = new ArrayList<>();

        this.windowManager = (WindowManager) Objects.requireNonNull(PfCommons.getApplicationContext().getSystemService(Context.WINDOW_SERVICE), "Can't get WINDOW_SERVICE.");
        this.venus = venus;
        this.filter = filter;
        this.gpuImageRender = gpuRenderProvider.getGPUImageRender();
        gpuImageRender.setLiveMode(true);
        this.renderLock = gpuImageRender.renderLock;
        this.trackingMode = trackingMode;
        venus.SetTrackingMode(trackingMode);
        // Must be read before the per-face arrays and the ApplyEffectCtrl are sized.
        maxFaceCount = CUIMakeupLive.GetMaxDetectedFaceCount();
        applyEffectCtrl = new ApplyEffectCtrl(this, maxFaceCount, ApplyEffectCtrl.ALL_LIVE_EFFECTS, params);

        liveMetadataCtrl = new LiveMetadataCtrl(venus, filter);

        detectedFaceRects = new Rect[maxFaceCount];
        for (int i = 0; i < maxFaceCount; i++) {
            detectedFaceRects[i] = new Rect();
        }

        frameFaceRects = new Rect[maxFaceCount];
        for (int i = 0; i < maxFaceCount; i++) {
            frameFaceRects[i] = new Rect();
        }
        // Guava's ImmutableSet keeps insertion order, so update() reaches the eyebrow first and
        // then each reshape slot.
        final ImmutableSet.Builder<LiveParameters> allParams = ImmutableSet.builder();
        eyebrow = new LiveParameters.Eyebrow(settingCtrl);
        reshape = new LiveParameters.Reshape[maxFaceCount];
        allParams.add(eyebrow);
        for (int i = 0; i < maxFaceCount; i++) {
            reshape[i] = new LiveParameters.Reshape(settingCtrl);
            allParams.add(reshape[i]);
        }
        this.allParams = allParams.build();

        skinTonerEnabled = new boolean[maxFaceCount];
        glowIntensities = new int[maxFaceCount];

        funStickerHelper = FunStickerHelper.create(PfCommons.getApplicationContext(), venus, filter, renderLock);
    }

    /**
     * originalResultImage is null when the capture had no before image.
     */
    public static final class CaptureResult {
        public final Bitmap originalResultImage;
        public final Bitmap makeupResultImage;

        public CaptureResult(
            final Bitmap originalResultImage,
            final Bitmap makeupResultImage) {
            this.originalResultImage = originalResultImage;
            this.makeupResultImage = makeupResultImage;
        }
    }

    /**
     * Deep-copies the rectangles, because later frames empty or overwrite the live array.
     */
    public static final class DetectedFaceSnapshot {

        final boolean faceDetected;
        final Rect[] faceRectsCopy;

        public DetectedFaceSnapshot(boolean faceDetected, Rect[] faceRects) {
            this.faceDetected = faceDetected;
            final Rect[] copy = new Rect[faceRects.length];
            for (int i = 0; i < faceRects.length; i++) {
                copy[i] = new Rect(faceRects[i]);
            }
            this.faceRectsCopy = copy;
        }

    }

    /**
     * Turns the filter's captured pixels into bitmaps. frames[0] is the before frame and may be
     * null; frames[1] is the after frame.
     */
    public class CaptureBitmapsTask implements Callable<CaptureResult> {
        private final boolean isBackCamera;
        private final boolean isPhotoFlipOn;
        private final boolean isCaptureOnly;
        private final boolean hasBeforeImage;
        private final CaptureFrames.CapturedFrame[] frames;
        private final DetectedFaceSnapshot faceSnapshot;

        public CaptureBitmapsTask(
            final boolean isCameraFacingBack, final boolean isPhotoFlipOn,
            final boolean isCaptureOnly, final boolean hasBeforeImage,
            final CaptureFrames.CapturedFrame[] frames,
            final DetectedFaceSnapshot faceSnapshot) {
            this.isBackCamera = isCameraFacingBack;
            this.isPhotoFlipOn = isPhotoFlipOn;
            this.isCaptureOnly = isCaptureOnly;
            this.hasBeforeImage = hasBeforeImage;
            this.frames = frames;
            this.faceSnapshot = faceSnapshot;
        }

        @Override
        public CaptureResult call() {
            final CaptureResult captureResult = capture();

            return captureResult;
        }

        public CaptureResult capture() {
            final CaptureResult result = createBitmaps();
            Log.d("CaptureImage", "onImageCaptured");
            return result;
        }

        /**
         * Flips the pixels for an unflipped front camera capture, then creates the bitmaps.
         */
        private CaptureResult createBitmaps() {
            // The pixel arrays are flipped in place, so the frames passed in are changed as well.
            Log.d("PICTURE_TAKEN", "start createBitmap on background");
            CaptureFrames.CapturedFrame beforeFrame = null;
            CaptureFrames.CapturedFrame afterFrame;
            Log.d("CaptureImage", "createBitmap");
            Bitmap beforeResultImage = null, afterResultImage;
            // Only a front-camera capture with photo flip off is mirrored.
            if (!isBackCamera && !isPhotoFlipOn) {
                if (hasBeforeImage) {
                    beforeFrame = frames[0];
                    ImageUtils.flipPixelsHorizontally(beforeFrame.pixels,
                        beforeFrame.width, beforeFrame.height,
                        Bitmap.Config.ARGB_8888, 0, beforeFrame.width, 0, 0);
                }
                afterFrame = frames[1];
                ImageUtils.flipPixelsHorizontally(afterFrame.pixels,
                    afterFrame.width, afterFrame.height,
                    Bitmap.Config.ARGB_8888, 0, afterFrame.width, 0, 0);
            }

            // Without a before image, the result's original bitmap stays null.
            if (hasBeforeImage) {
                beforeFrame = frames[0];
                logInvalidSize(beforeFrame.width, beforeFrame.height);
                beforeResultImage = Bitmaps.createBitmap(beforeFrame.width, beforeFrame.height, Bitmap.Config.ARGB_8888);
                beforeResultImage.setPixels(
                    beforeFrame.pixels, 0, beforeFrame.width,
                    0, 0,
                    beforeFrame.width, beforeFrame.height);
            }

            afterFrame = frames[1];
            logInvalidSize(afterFrame.width, afterFrame.height);
            afterResultImage = Bitmaps.createBitmap(afterFrame.width, afterFrame.height, Bitmap.Config.ARGB_8888);
            afterResultImage.setPixels(afterFrame.pixels, 0, afterFrame.width, 0, 0, afterFrame.width, afterFrame.height);

            return new CaptureResult(beforeResultImage, afterResultImage);
        }

        /**
         * Only logs; bitmap creation still goes ahead with the same size.
         */
        private void logInvalidSize(final int width, final int height) {
            if (width <= 0 || height <= 0) {
                Log.d(TAG,
                    "capture image width, height not valid!" +
                        ", width, " + width + " height, " + height +
                        " m_makeup_live_filter width, " + filter.getOutputWidth() + " height, " + filter.getOutputHeight());
            }
        }
    }

    /**
     * Takes the write lock and then captureLock, the same order the processing thread uses, so the
     * mode never changes in the middle of a frame.
     */
    private void setCaptureMode(final boolean captureFlag, final boolean hasBeforeImage) {
        VENUS_WRITE_LOCK.lock();
        try {
            synchronized (captureLock) {
                captureMode = hasBeforeImage ? CLMakeupLiveFilter.CaptureMode.CAPTURE_BOTH : CLMakeupLiveFilter.CaptureMode.CAPTURE_AFTER_MAKEUP_FILTERS;
                captureCountdown = 1;
                this.captureFlag = captureFlag;
            }
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
    }

    /**
     * Must run on a worker thread, and builds the bitmaps on the calling thread. It arms the
     * capture, resubmits the last frame so a frame can pass the countdown, reads the filter's
     * captured frames, resets the filter, then reads the face snapshot.
     */
    public CaptureResult captureBeforeAfterImages(
        final boolean isBackCamera, final boolean isPhotoFlipOn,
        final boolean isCaptureOnly, final boolean resetCaptureMode, final boolean hasBeforeImage, final FrameProcessingThread.Frame lastFrame) {
        Threads.assertWorkerThread();

        Log.d("PICTURE_TAKEN", "inside capture image with isCameraFacingBack: " + isBackCamera + ", isPhotoFlipOn: " + isPhotoFlipOn);

        setCaptureMode(true, hasBeforeImage);
        if (lastFrame != null) {
            onPreviewFrame(lastFrame);
        }
        // Without a before image, index 0 is null, so the after frame is always at index 1.
        final CaptureFrames.CapturedFrame[] frames = hasBeforeImage ? filter.captureFrames(CLMakeupLiveFilter.CaptureMode.CAPTURE_BOTH) :
            new CaptureFrames.CapturedFrame[]{null, filter.captureFrame(CLMakeupLiveFilter.CaptureMode.CAPTURE_AFTER_MAKEUP_FILTERS)};
        filter.resetCapture();
        final DetectedFaceSnapshot snapshot = faceSnapshot;
        // When this is false the mode stays armed with the countdown at 0, so later frames keep
        // skipping rendering until onStartCamera or a later reset sets NONE.
        if (resetCaptureMode) {
            synchronized (captureLock) {
                captureMode = CLMakeupLiveFilter.CaptureMode.NONE;
            }
        }
        return new CaptureBitmapsTask(isBackCamera, isPhotoFlipOn, isCaptureOnly, hasBeforeImage, frames, snapshot).capture();
    }

    @Override
    public BaseVenus getBaseVenus() {
        return venus;
    }

    @Override
    public CLMakeupLiveFilter getFilter() {
        return filter;
    }

    @Override
    public LiveSettingCtrl getLiveSettingCtrl() {
        return settingCtrl;
    }

    /**
     * null stops the analysis. The change takes effect on the next processed frame.
     */
    public void setPupilAnalysisCallback(final PupilAnalysisCallback pupilCallback) {
        this.pupilCallback = pupilCallback;
    }

    /**
     * Changing the face limit under the write lock keeps it from switching in the middle of a
     * frame.
     */
    public void enableHairCam(final boolean enabled) {
        VENUS_WRITE_LOCK.lock();
        try {
            hairCamEnabled = enabled;
            updateMaxFaceNumber();
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
    }

    /**
     * Stores the flag, sends it with the current intensity to the engine, and toggles the filter's
     * smoothing stage.
     */
    @Override
    public void enableSkinSmooth(final boolean enabled) {
        skinSmoothEnabled = enabled;
        VENUS_WRITE_LOCK.lock();
        try {
            venus.SetSkinSmoothFilterStatus(enabled, skinSmoothIntensity);
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
        filter.setFilterEnabled(CLMakeupLiveFilter.FilterType.SMOOTH, enabled);
    }

    /**
     * Only stored; it reaches the engine on the next enableSkinSmooth call.
     */
    @Override
    public void setDefaultSkinSmoothStrength(final int value) {
        skinSmoothIntensity = value;
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // do nothing
    }

    public boolean isEyeModelInitialized() {
        return eyeModelInitialized.get();
    }

    public ApplyEffectCtrl getApplyEffectCtrl() {
        return applyEffectCtrl;
    }

    public boolean isSkinSmoothEnabled() {
        return skinSmoothEnabled;
    }

    @Override
    public int getSkinSmoothIntensity() {
        return skinSmoothIntensity;
    }

    /**
     * Copies the contents, so later changes to the caller's list have no effect here.
     */
    public void setMetadataSetters(final List<Object> metadataSetters) {
        synchronized (this.metadataSetters) {
            this.metadataSetters.clear();
            this.metadataSetters.addAll(metadataSetters);
        }
    }

    /**
     * Creates the processing thread and picks the sensor that onResume registers.
     */
    public void onCreate() {
        frameProcessingThread = new EyeModelFrameThread();

        sensorManager = (SensorManager) PfCommons.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // Falls back to the accelerometer. If neither sensor exists, gravitySensor stays null and
        // getOrientationFromGravity returns 90.
        if (gravitySensor == null) {
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    /**
     * Stops the thread on a pool thread, so the caller is not blocked by the join.
     */
    public void onDestroy() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(this::stopProcessingThread);
    }

    /**
     * Any exception from unregistering is logged and not rethrown.
     */
    public void onPause() {
        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            Log.e("LiveMakeupCtrl", "onPause", e);
        }
    }

    /**
     * Only hands the frame over; all processing happens on the processing thread.
     */
    public void onPreviewFrame(final FrameProcessingThread.Frame frame) {
        frameProcessingThread.sendNewFrame(frame);
    }

    /**
     * Delivers sensor events at the UI rate to onSensorChanged.
     */
    public void onResume() {
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Remaps the sensor axes into the current display rotation. For example, at ROTATION_90,
     * values (0, 9.8, 0) become gravity (-9.8, 0, 0). The z axis is never changed, and an
     * unmatched rotation leaves gravity as it was.
     */
    @Override
    public void onSensorChanged(final SensorEvent event) {
        synchronized (sensorLock) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    gravity[0] = event.values[0];
                    gravity[1] = event.values[1];
                    gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_90:
                    gravity[0] = -event.values[1];
                    gravity[1] = +event.values[0];
                    gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    gravity[0] = -event.values[0];
                    gravity[1] = -event.values[1];
                    gravity[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:
                    gravity[0] = event.values[1];
                    gravity[1] = -event.values[0];
                    gravity[2] = event.values[2];
                    break;
            }
        }
    }

    /**
     * Any orientation other than 0, 90, 180 or 270 is logged and replaced by 0. Starting a camera
     * also disarms any pending capture.
     */
    public void onStartCamera(final boolean facingFront, int cameraOrientation) {
        this.frontCamera = facingFront;
        switch (cameraOrientation) {
            case 0:
            case 90:
            case 180:
            case 270:
                break;
            default:
                Log.e("LiveMakeupCtrl", "Invalid camera orientation=" + cameraOrientation);
                cameraOrientation = 0;
                break;
        }
        this.cameraOrientation = cameraOrientation;
        synchronized (captureLock) {
            captureMode = CLMakeupLiveFilter.CaptureMode.NONE;
        }
    }

    /**
     * Derives the render rotation from the display and camera orientations, then applies it to the
     * renderer's rotation and flip and to the filter.
     */
    public void onApplyOnPreview() {
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        final int displayRotation;

        switch (rotation) {
            case Surface.ROTATION_90:
                displayRotation = 90;
                break;
            case Surface.ROTATION_180:
                displayRotation = 180;
                break;
            case Surface.ROTATION_270:
                displayRotation = 270;
                break;
            default:
                displayRotation = 0;
                break;
        }

        // Front camera: camera 270 with display 90 gives (360 - 0) % 360 = 0. Back camera: camera
        // 90 with display 0 gives (90 - 0 + 360) % 360 = 90.
        int startToDetect = frontCamera ? (360 - ((displayRotation + cameraOrientation) % 360)) % 360 : (cameraOrientation - displayRotation + 360) % 360;
        this.renderRotation = startToDetect;

        applyRotationAndFlip(displayRotation, startToDetect);
        filter.setRenderRotation(this.renderRotation);
    }

    /**
     * Clears the eye-model flag and queues a rebuild on the processing thread.
     */
    public void setPreviewSize(final int previewWidth, final int previewHeight) {
        // Traced: once a positive size has been stored, every later call clears the flag, even
        // with the same size. Before that, only a different size clears it.
        if (this.previewWidth > 0 && this.previewHeight > 0 || this.previewWidth != previewWidth || this.previewHeight != previewHeight) {
            synchronized (eyeModelInitialized) {
                eyeModelInitialized.set(false);
            }
        }
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;

        // Initialisation is queued rather than run here, so the heavy native work happens on the
        // processing thread.
        if (!eyeModelInitialized.get()) {
            frameProcessingThread.postEyeModelInit();
        }
    }

    public FunStickerTemplate getFunStickerTemplate() {
        return funStickerHelper.getTemplate();
    }

    /**
     * Runs on the processing thread, so the template changes between frames. The returned future
     * completes with the template.
     */
    public ListenableFuture<FunStickerTemplate> setFunSticker(final FunStickerTemplate template) {
        final ListenableFutureTask<FunStickerTemplate> task = ListenableFutureTask.create(() -> applyFunSticker(this, template));
        postToProcessingThread(task);
        return task;
    }

    /**
     * Clears the previous sticker's trigger and react events in the engine before the helper
     * applies the new template and sets up its info.
     */
    private static FunStickerTemplate applyFunSticker(LiveMakeupCtrl presenterCtrl, FunStickerTemplate template) {
        // clear the trigger and react events of the previous sticker
        VENUS_WRITE_LOCK.lock();
        try {
            presenterCtrl.venus.SetEventInfo(FunStickerTemplate.ExtraEvent.Trigger.NONE.ordinal(), FunStickerTemplate.ExtraEvent.React.NONE.ordinal());
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
        presenterCtrl.funStickerHelper.applyTemplate(template);
        presenterCtrl.funStickerHelper.setupStickerInfo();
        return template;
    }

    @Override
    public void setupEarringSettings(List<PointF3D> points, List<PointF3D> points2,
                                     List<Integer> flagsA, List<Integer> flagsB,
                                     List<List<EarringObjectSettings>> settings, Runnable onFinished) {
        VENUS_WRITE_LOCK.lock();
        try {
            // At most 20 earrings and 10 objects each are kept. The point and flag lists must have
            // at least earringCount entries.
            earringCount = Math.min(settings.size(), 20);
            for (int i = 0; i < earringCount; ++i) {
                earringPoints[i] = points.get(i);
                earringPoints2[i] = points2.get(i);
                earringFlagsA[i] = flagsA.get(i);
                earringFlagsB[i] = flagsB.get(i);

                final List<EarringObjectSettings> objects = settings.get(i);
                // For example, 12 objects keep the first 10, and 2 objects keep slots 0 and 1 and
                // reset slots 2 through 9.
                final int count = Math.min(objects.size(), 10);
                for (int j = 0; j < count; ++j) {
                    earringObjects[i][j] = objects.get(j);
                }
                // mark the unused slots as invalid
                for (int j = count; j < 10; ++j) {
                    // Existing objects are marked invalid. Empty slots get a new default object,
                    // so the engine never receives null entries.
                    if (earringObjects[i][j] != null) {
                        earringObjects[i][j].is_valid = false;
                    } else {
                        earringObjects[i][j] = new EarringObjectSettings();
                    }
                }
            }

            // Runs on the processing thread after the next frame's settings reach the engine;
            // replacing it before then drops the earlier callback.
            pendingEarringCallback = onFinished;
        } finally {
            VENUS_WRITE_LOCK.unlock();
        }
    }

    private void postToProcessingThread(final Runnable r) {
        frameProcessingThread.post(r);
    }

    /**
     * Copies the bitmap's pixels, assuming 4 bytes per pixel. When rows match width * 4, the
     * buffer's own array is returned.
     */
    public static byte[] GetBitmapRawData(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int bytesPerRow = bitmap.getRowBytes();
        ByteBuffer buffer = ByteBuffer.allocate(height * bytesPerRow);
        bitmap.copyPixelsToBuffer(buffer);
        final byte[] bytes = buffer.array();
        final byte[] pixels;
        // Padding is dropped row by row. For example, width 3 with 16 row bytes copies 12 bytes
        // from each row and skips 4.
        if (width * 4 != bytesPerRow) {// assume is 32bit
            pixels = new byte[width * height * 4];
            final int rowDataLen = width * 4;
            for (int i = 0; i < height; ++i) {
                System.arraycopy(bytes, i * bytesPerRow, pixels, i * rowDataLen, rowDataLen);
            }
            return pixels;
        }
        return bytes;
    }

    /**
     * Wait for the venus eye_model_initialized flag.
     */
    @Override
    public void waitEyeModelInitialized() {
        // Returns at once if the flag is already true. Otherwise it waits on the flag's monitor,
        // looping against spurious wake-ups and swallowing every Throwable, including interrupts,
        // until initEyeModel sets it.
        if (!eyeModelInitialized.get()) {
            synchronized (eyeModelInitialized) {
                while (!eyeModelInitialized.get()) {
                    try {
                        eyeModelInitialized.wait();
                    } catch (final Throwable ignore) {
                    }
                }
            }
        }
    }

    /**
     * Blocks until the processing thread ends, ignoring interrupts.
     */
    public void waitForProcessingThreadEnd() {
        Uninterruptibles.joinUninterruptibly(frameProcessingThread);
    }
}
