// Stand-in for the make-up engine's native live-makeup library (libvenus, a device here): an engine keeps its model
// paths and face count and takes every setting and model it is given; it tracks no face, so analysis, tracking and
// the metadata and version queries report nothing.
package com.renvivel.syvera.jniproxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike SWIG's native calls, these methods run in Java, and a handle is a key into ENGINES
 * counting up from 1, not a native address. Most setters only check that the handle is still in
 * ENGINES.
 */
public final class UIMakeupJNI {
    private static final int MAX_FACES = 3;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();

    static final class Engine {
        String baseDirectory;
        boolean modelLoaded;
        int maxFaces = 1;
    }

    private UIMakeupJNI() {
    }

    public static long new_CUIMakeupLive(String baseDirPath) {
        Engine engine = new Engine();
        engine.baseDirectory = baseDirPath;
        long ptr = NEXT.getAndIncrement();
        ENGINES.put(ptr, engine);
        return ptr;
    }

    /**
     * SWIG's delete frees the native engine, but here this only drops the map entry. After that,
     * calls that check ENGINES return false for this handle.
     */
    public static void delete_CUIMakeupLive(long ptr) {
        ENGINES.remove(ptr);
    }

    public static int CUIMakeupLive_GetMaxDetectedFaceCount() {
        return MAX_FACES;
    }

    /** UI and engine eyebrow modes share their values. */
    public static int CUIMakeupLive_convertEyebrowModeToEngine(int uiMode) {
        return uiMode;
    }

    public static boolean CUIMakeupLive_SetInternalModelPaths(long ptr, CUIMakeupLive self, String szVacBinaryPath, String szPngPath, boolean bUseVtseData) {
        Engine engine = ENGINES.get(ptr);
        if (engine == null || szVacBinaryPath == null || szPngPath == null) {
            return false;
        }
        engine.modelLoaded = true;
        return true;
    }

    public static boolean CUIMakeupLive_IsModelLoaded(long ptr, CUIMakeupLive self) {
        Engine engine = ENGINES.get(ptr);
        return engine != null && engine.modelLoaded;
    }

    public static boolean CUIMakeupLive_SetMaxDetectedFaceNumber(long ptr, CUIMakeupLive self, int faceCount) {
        Engine engine = ENGINES.get(ptr);
        if (engine == null || faceCount < 1 || faceCount > MAX_FACES) {
            return false;
        }
        engine.maxFaces = faceCount;
        return true;
    }

    public static boolean CUIMakeupLive_AnalyzeFrameYUV420Biplanar(long ptr, CUIMakeupLive self, byte[] imageBuffer, int imageWidth, int imageHeight, int rotation, boolean bgrOrder) {
        return false;
    }

    public static boolean CUIMakeupLive_AsyncDecodeApng(long ptr, CUIMakeupLive self, int ui32DecoderID, String szPathOrAssetName, boolean bIsAssetItem, Object callback, Object userSpace) {
        return false;
    }

    public static boolean CUIMakeupLive_EnableTrafficLightForEstimatingPD(long ptr, CUIMakeupLive self, boolean enableFlag) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_Get3DEyebrowModelVersion(long ptr, CUIMakeupLive self, Object[] resultItem1) {
        return false;
    }

    public static boolean CUIMakeupLive_Get3DFaceartModelVersion(long ptr, CUIMakeupLive self, Object[] resultItem1) {
        return false;
    }

    public static boolean CUIMakeupLive_GetEstimatedPupilDistance(long ptr, CUIMakeupLive self, int faceIndex, Object result) {
        return false;
    }

    public static boolean CUIMakeupLive_GetEyeContactModelParameters(long ptr, CUIMakeupLive self, int faceIndex, int eySide, Object itemIndices, Object eyeRgbData, Object eyeAlphaData) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFace3DPoseModelVersion(long ptr, CUIMakeupLive self, Object[] resultItem1) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceDistortionIntermediateSize(long ptr, CUIMakeupLive self, Object result) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceRectangle(long ptr, CUIMakeupLive self, Object[] resultItem1, boolean[] flag) {
        return false;
    }

    public static boolean CUIMakeupLive_GetHairColorModelVersion(long ptr, CUIMakeupLive self, Object[] resultItem1) {
        return false;
    }

    public static boolean CUIMakeupLive_GetInternalModelVersion(long ptr, CUIMakeupLive self, Object[] resultItem1) {
        return false;
    }

    public static boolean CUIMakeupLive_GetMakeupMetadata(long ptr, CUIMakeupLive self, Object[] lfa_data, Object[] eye_data, Object[] lips_data, Object[] eyebrow_data, Object[] eyeLashData, Object[] eyeShaData, Object[] eyeCoData, Object[] eyeContourData, Object[] showStatus, Object[] outputTexture, Object[] outputMask, Object[] framePixels, Object[] facePixels, Object[] transferStatus, Object[] neutralPoses, Object[] poseDeltas, Object[] allParams, Object[] mouthData, Object[] neckData, Object[] neckDetail, Object[] boundingRects, Object[] faceAttrs, boolean[] modelStatus) {
        return false;
    }

    public static boolean CUIMakeupLive_GetNextApngImage(long ptr, CUIMakeupLive self, int ui32DecoderID, Object imagePixels, int ui32Width, int ui32Height, Object frameInformation, Object channelIndex, Object bKeepAlivePixels) {
        return false;
    }

    public static boolean CUIMakeupLive_GetTrafficLightCheckResult(long ptr, CUIMakeupLive self, Object result) {
        return false;
    }

    public static boolean CUIMakeupLive_InitFaceDistortionModelCommonInfo(long ptr, CUIMakeupLive self, int ui32Width, int ui32Height) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_InitialEyeContactModelCommonInfo(long ptr, CUIMakeupLive self, int ui32Width, int ui32Height) {
        return ENGINES.containsKey(ptr);
    }

    public static void CUIMakeupLive_InitialEyeModelCommonInfo(long ptr, CUIMakeupLive self, Object[] resultItem1, int ui32Width, int ui32Height) {
    }

    public static boolean CUIMakeupLive_InitializeBlushTexture(long ptr, CUIMakeupLive self, int ui32Width, int ui32Height, byte[] pTexture, byte[] pRGBMask, byte[] pLumaMask) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_InitializeEyebrowTexture(long ptr, CUIMakeupLive self, Object texData, Object maskData) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_InitializeFaceArtTexture(long ptr, CUIMakeupLive self, Object[] tex_data, Object mask_data) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_InitializeFaceContour(long ptr, CUIMakeupLive self, Object faceData, Object left_eye_data, Object right_eye_data, Object lips_data) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_LoadEarringModel(long ptr, CUIMakeupLive self, String szPath, Object resultItem1, Object param1, Object mesh_data, Object texture_data, Object mat_param, Object isLeftEar) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_LoadObject3DModel(long ptr, CUIMakeupLive self, String szPath, Object objectType, boolean noNormalVerts, Object objectID) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_PreprocessEyeContactModel(long ptr, CUIMakeupLive self, int[] colorCurves, byte[] noiseImageData, Object[] mainTex, int[] modelIndices, int faceWidth, int faceHeight, int faceStride, int screenWidth, int screenHeight, int rotation) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_PreprocessEyelashModel(long ptr, CUIMakeupLive self, byte[] frameBuffer, Object[] sourceImage, int rgbBufferSize, int faceWidth, int faceHeight, int frameWidth) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_PreprocessEyelinerModel(long ptr, CUIMakeupLive self, byte[] inputPixels, Object[] paddedBuffer, int paddedSize, int inputWidth, int inputHeight, int inputStride) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_PreprocessEyeshadowModel(long ptr, CUIMakeupLive self, int[] modelDataBuffer, Object[] indexBuffer, int[] colorCurveBuffer, int[] shimmerBuffer, int shimmerLutRows, int shimmerLutCols, int lutIndexBufferSize, int modelMaxIndex, int modelMinIndex, int[] modelBB, int modelBBThreshold, byte[] meshVertBuffer, byte[] geomMaskPixels) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_ResetApngDecoder(long ptr, CUIMakeupLive self, int ui32DecoderID) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_RestartEstimatingPupilDistance(long ptr, CUIMakeupLive self, int faceIndex) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_Set3DEyebrowModelPath(long ptr, CUIMakeupLive self, String szPath) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_Set3DFaceartModelPath(long ptr, CUIMakeupLive self, String szPath) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetClassicLipstick(long ptr, CUIMakeupLive self, Object pfLipstick, int ui32TrackID, int ui32ColorID, Object[] pfLipGloss, boolean bUseLipGloss, int ui32TotalColorNumber, int ui32ColorTransIndex, long shimmerPtr, UIShimmer shimmer, int eqMode, int ui32CtrlPointsIndex, int ui32ColorSDKEnable) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetEnableEyebrowGoldenRatio(long ptr, CUIMakeupLive self, boolean bEnable) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetEventInfo(long ptr, CUIMakeupLive self, int eventID, int eventPara) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetEyebrowMatchOriginalThickness(long ptr, CUIMakeupLive self, boolean bUseOriginalThickness) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetFace3DPoseModelPath(long ptr, CUIMakeupLive self, String modelPath) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetFaceDistortionModel(long ptr, CUIMakeupLive self, Object resultItem1, byte[] featureVec, int vecWidth) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetHairColorModelPath(long ptr, CUIMakeupLive self, String szPath) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetHairDyeParameter(long ptr, CUIMakeupLive self, int[] colorChannel1, int[] colorChannel2, int[] colorChannel3, int[] overrideFlags, int[] colorCurves, int hairColorLutWidth, int hairColorLutHeight, float fHairColorIntensity, float fHairCorlorDirectRatio) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetLipliner(long ptr, CUIMakeupLive self, int vertexCount, int p10, int p11, int p12, int p13, int edgeCount, int t20, int t21, int t22) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetMakeupParameters(long ptr, CUIMakeupLive self, boolean fBlush, int eyebrowUv, int mode, int nViewportX, int nViewportY, int nViewportWidth, int nViewportHeight, int highend, int att0, int att1, int det0, boolean toneType, int det1, boolean idx1, boolean[] bZCtrl, int[] max, int comm, boolean[] dtl, Object[] effectParams, boolean first, boolean mainTex, boolean param, boolean param0, boolean ui1, boolean ui2, boolean common1, boolean common2, Object[] item0, Object[] item1, int[] item3, int[] item4, Object[] item5, int item6, boolean item7, int item8, float item9) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetSkinSmoothFilterStatus(long ptr, CUIMakeupLive self, boolean bEnable, float fHQFVisibleRatio) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetStickerInfo(long ptr, CUIMakeupLive self, Object[] stickerTexture, Object[] stickerMask, Object[] stickerMesh, Object[] stickerMaterial, Object[] anchorParam, Object[] affectMakeupParam, Object[] stickerColorCurve, Object[] unused, int[] offsetCol, int[] offsetRow, int[] scaleWidth, int[] scaleHeight, int[] rotAngle, int[] meshAlpha, int[] shaderParam, int stickerCount) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_SetTrackingMode(long ptr, CUIMakeupLive self, boolean bMode) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_StopDecodeApng(long ptr, CUIMakeupLive self, int ui32DecoderID) {
        return ENGINES.containsKey(ptr);
    }

    public static boolean CUIMakeupLive_TrackYUV420Biplanar(long ptr, CUIMakeupLive self, byte[] imageBuffer, int imageWidth, int imageHeight, int rotation, boolean bgrOrder, boolean sync, boolean recover) {
        return false;
    }
}
