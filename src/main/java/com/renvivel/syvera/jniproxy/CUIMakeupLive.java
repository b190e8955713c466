/*
 * Wraps a native live makeup engine created from a base directory, forwarding each call to
 * UIMakeupJNI with the stored address and the wrapper. The methods cover model paths and version
 * queries, setup of textures and model info sized by width and height, and per-frame tracking and
 * analysis of YUV 420 biplanar frames. Others set makeup parameters or read results into
 * caller-supplied arrays. An APNG decoder is addressed by integer IDs. delete frees the native
 * object once, and finalize falls back on it.
 */
package com.renvivel.syvera.jniproxy;

public class CUIMakeupLive {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  /**
   * Wraps an existing native engine; with cMemoryOwn false, delete leaves it alive.
   */
  public CUIMakeupLive(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CUIMakeupLive(String pszBaseDirPath) {
    this(UIMakeupJNI.new_CUIMakeupLive(pszBaseDirPath), true);
  }

  /**
   * Static with no instance address, so it can be called without a CUIMakeupLive.
   */
  public static int GetMaxDetectedFaceCount() {
    return UIMakeupJNI.CUIMakeupLive_GetMaxDetectedFaceCount();
  }

  /**
   * Converts by a round trip through ints: swigValue goes out and swigToEnum maps the returned
   * int. A null uiMode throws NullPointerException before any native call.
   */
  public static VN_EyebrowMode convertEyebrowModeToEngine(UIEyebrowMode uiMode) {
    return VN_EyebrowMode.swigToEnum(UIMakeupJNI.CUIMakeupLive_convertEyebrowModeToEngine(uiMode.swigValue()));
  }

  /**
   * The frame travels as a byte array with its size; rotation comes before bgrOrder, unlike
   * CUIHandAR's tracking call.
   */
  public boolean AnalyzeFrameYUV420Biplanar(byte[] imageBuffer, int imageWidth, int imageHeight, int rotation, boolean bgrOrder) {
    return UIMakeupJNI.CUIMakeupLive_AnalyzeFrameYUV420Biplanar(nativePtr, this, imageBuffer, imageWidth, imageHeight, rotation, bgrOrder);
  }

  /**
   * Starts decoding under ui32DecoderID, the same ID that GetNextApngImage, ResetApngDecoder and
   * StopDecodeApng take. bIsAssetItem chooses whether szPathOrAssetName is read as a path or an
   * asset name. callback and userSpace pass through untouched.
   */
  public boolean AsyncDecodeApng(int ui32DecoderID, String szPathOrAssetName, boolean bIsAssetItem, Object callback, Object userSpace) {
    return UIMakeupJNI.CUIMakeupLive_AsyncDecodeApng(nativePtr, this, ui32DecoderID, szPathOrAssetName, bIsAssetItem, callback, userSpace);
  }

  public boolean EnableTrafficLightForEstimatingPD(boolean enableFlag) {
    return UIMakeupJNI.CUIMakeupLive_EnableTrafficLightForEstimatingPD(nativePtr, this, enableFlag);
  }

  /**
   * Returns only a flag; the result comes back through the caller's resultItem1 array, as in the
   * other version getters.
   */
  public boolean Get3DEyebrowModelVersion(Object[] resultItem1) {
    return UIMakeupJNI.CUIMakeupLive_Get3DEyebrowModelVersion(nativePtr, this, resultItem1);
  }

  public boolean Get3DFaceartModelVersion(Object[] resultItem1) {
    return UIMakeupJNI.CUIMakeupLive_Get3DFaceartModelVersion(nativePtr, this, resultItem1);
  }

  /**
   * faceIndex picks the face, and the result is written into the caller's object; the same index
   * form is taken by RestartEstimatingPupilDistance.
   */
  public boolean GetEstimatedPupilDistance(int faceIndex, Object result) {
    return UIMakeupJNI.CUIMakeupLive_GetEstimatedPupilDistance(nativePtr, this, faceIndex, result);
  }

  public boolean GetEyeContactModelParameters(int faceIndex, int eySide, Object itemIndices, Object eyeRgbData, Object eyeAlphaData) {
    return UIMakeupJNI.CUIMakeupLive_GetEyeContactModelParameters(nativePtr, this, faceIndex, eySide, itemIndices, eyeRgbData, eyeAlphaData);
  }

  public boolean GetFace3DPoseModelVersion(Object[] resultItem1) {
    return UIMakeupJNI.CUIMakeupLive_GetFace3DPoseModelVersion(nativePtr, this, resultItem1);
  }

  public boolean GetFaceDistortionIntermediateSize(Object result) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceDistortionIntermediateSize(nativePtr, this, result);
  }

  /**
   * Two caller-owned arrays receive the output: resultItem1 and a boolean array flag.
   */
  public boolean GetFaceRectangle(Object[] resultItem1, boolean[] flag) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceRectangle(nativePtr, this, resultItem1, flag);
  }

  public boolean GetHairColorModelVersion(Object[] resultItem1) {
    return UIMakeupJNI.CUIMakeupLive_GetHairColorModelVersion(nativePtr, this, resultItem1);
  }

  public boolean GetInternalModelVersion(Object[] resultItem1) {
    return UIMakeupJNI.CUIMakeupLive_GetInternalModelVersion(nativePtr, this, resultItem1);
  }

  /**
   * Forwards 22 Object arrays and one boolean array in a fixed order. The JNI function matches
   * them by position, so reordering either side swaps the data each array receives.
   */
  public boolean GetMakeupMetadata(Object[] lfa_data, Object[] eye_data, Object[] lips_data, Object[] eyebrow_data, Object[] eyeLashData, Object[] eyeShaData, Object[] eyeCoData, Object[] eyeContourData, Object[] showStatus, Object[] outputTexture, Object[] outputMask, Object[] framePixels, Object[] facePixels, Object[] transferStatus, Object[] neutralPoses, Object[] poseDeltas, Object[] allParams, Object[] mouthData, Object[] neckData, Object[] neckDetail, Object[] boundingRects, Object[] faceAttrs, boolean[] modelStatus) {
    return UIMakeupJNI.CUIMakeupLive_GetMakeupMetadata(nativePtr, this, lfa_data, eye_data, lips_data, eyebrow_data, eyeLashData, eyeShaData, eyeCoData, eyeContourData, showStatus, outputTexture, outputMask, framePixels, facePixels, transferStatus, neutralPoses, poseDeltas, allParams, mouthData, neckData, neckDetail, boundingRects, faceAttrs, modelStatus);
  }

  /**
   * ui32DecoderID must name a decoder started by AsyncDecodeApng; pixels and frame details come
   * back through the object arguments.
   */
  public boolean GetNextApngImage(int ui32DecoderID, Object imagePixels, int ui32Width, int ui32Height, Object frameInformation, Object channelIndex, Object bKeepAlivePixels) {
    return UIMakeupJNI.CUIMakeupLive_GetNextApngImage(nativePtr, this, ui32DecoderID, imagePixels, ui32Width, ui32Height, frameInformation, channelIndex, bKeepAlivePixels);
  }

  public boolean GetTrafficLightCheckResult(Object result) {
    return UIMakeupJNI.CUIMakeupLive_GetTrafficLightCheckResult(nativePtr, this, result);
  }

  /**
   * Takes the width and height of the working size; the boolean reports the native result.
   */
  public boolean InitFaceDistortionModelCommonInfo(int ui32Width, int ui32Height) {
    return UIMakeupJNI.CUIMakeupLive_InitFaceDistortionModelCommonInfo(nativePtr, this, ui32Width, ui32Height);
  }

  public boolean InitialEyeContactModelCommonInfo(int ui32Width, int ui32Height) {
    return UIMakeupJNI.CUIMakeupLive_InitialEyeContactModelCommonInfo(nativePtr, this, ui32Width, ui32Height);
  }

  /**
   * Returns void, unlike its neighbours, so a failed setup is not reported to the caller.
   */
  public void InitialEyeModelCommonInfo(Object[] resultItem1, int ui32Width, int ui32Height) {
    UIMakeupJNI.CUIMakeupLive_InitialEyeModelCommonInfo(nativePtr, this, resultItem1, ui32Width, ui32Height);
  }

  /**
   * The texture and two masks go over as byte arrays with one shared width and height; the wrapper
   * does not check the array lengths against them.
   */
  public boolean InitializeBlushTexture(int ui32Width, int ui32Height, byte[] pTexture, byte[] pRGBMask, byte[] pLumaMask) {
    return UIMakeupJNI.CUIMakeupLive_InitializeBlushTexture(nativePtr, this, ui32Width, ui32Height, pTexture, pRGBMask, pLumaMask);
  }

  public boolean InitializeEyebrowTexture(Object texData, Object maskData) {
    return UIMakeupJNI.CUIMakeupLive_InitializeEyebrowTexture(nativePtr, this, texData, maskData);
  }

  public boolean InitializeFaceArtTexture(Object[] tex_data, Object mask_data) {
    return UIMakeupJNI.CUIMakeupLive_InitializeFaceArtTexture(nativePtr, this, tex_data, mask_data);
  }

  public boolean InitializeFaceContour(Object faceData, Object left_eye_data, Object right_eye_data, Object lips_data) {
    return UIMakeupJNI.CUIMakeupLive_InitializeFaceContour(nativePtr, this, faceData, left_eye_data, right_eye_data, lips_data);
  }

  public boolean IsModelLoaded() {
    return UIMakeupJNI.CUIMakeupLive_IsModelLoaded(nativePtr, this);
  }

  /**
   * Loads from szPath and fills several caller objects with mesh, texture and material data.
   */
  public boolean LoadEarringModel(String szPath, Object resultItem1, Object param1, Object mesh_data, Object texture_data, Object mat_param, Object isLeftEar) {
    return UIMakeupJNI.CUIMakeupLive_LoadEarringModel(nativePtr, this, szPath, resultItem1, param1, mesh_data, texture_data, mat_param, isLeftEar);
  }

  /**
   * Takes an extra objectID holder that CUIHandAR's LoadObject3DModel does not.
   */
  public boolean LoadObject3DModel(String szPath, Object objectType, boolean noNormalVerts, Object objectID) {
    return UIMakeupJNI.CUIMakeupLive_LoadObject3DModel(nativePtr, this, szPath, objectType, noNormalVerts, objectID);
  }

  /**
   * All arrays and sizes are forwarded unchanged; the wrapper does not compare faceWidth,
   * faceHeight or faceStride with the array lengths, so keeping them consistent is up to the
   * caller.
   */
  public boolean PreprocessEyeContactModel(int[] colorCurves, byte[] noiseImageData, Object[] mainTex, int[] modelIndices, int faceWidth, int faceHeight, int faceStride, int screenWidth, int screenHeight, int rotation) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyeContactModel(nativePtr, this, colorCurves, noiseImageData, mainTex, modelIndices, faceWidth, faceHeight, faceStride, screenWidth, screenHeight, rotation);
  }

  /**
   * rgbBufferSize and the face and frame sizes pass unchecked alongside the arrays.
   */
  public boolean PreprocessEyelashModel(byte[] frameBuffer, Object[] sourceImage, int rgbBufferSize, int faceWidth, int faceHeight, int frameWidth) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyelashModel(nativePtr, this, frameBuffer, sourceImage, rgbBufferSize, faceWidth, faceHeight, frameWidth);
  }

  /**
   * paddedSize and the input dimensions are forwarded as given, with no checks in Java.
   */
  public boolean PreprocessEyelinerModel(byte[] inputPixels, Object[] paddedBuffer, int paddedSize, int inputWidth, int inputHeight, int inputStride) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyelinerModel(nativePtr, this, inputPixels, paddedBuffer, paddedSize, inputWidth, inputHeight, inputStride);
  }

  /**
   * The LUT sizes, index bounds and bounding-box threshold travel as plain ints beside their
   * buffers; no lengths are checked here.
   */
  public boolean PreprocessEyeshadowModel(int[] modelDataBuffer, Object[] indexBuffer, int[] colorCurveBuffer, int[] shimmerBuffer, int shimmerLutRows, int shimmerLutCols, int lutIndexBufferSize, int modelMaxIndex, int modelMinIndex, int[] modelBB, int modelBBThreshold, byte[] meshVertBuffer, byte[] geomMaskPixels) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyeshadowModel(nativePtr, this, modelDataBuffer, indexBuffer, colorCurveBuffer, shimmerBuffer, shimmerLutRows, shimmerLutCols, lutIndexBufferSize, modelMaxIndex, modelMinIndex, modelBB, modelBBThreshold, meshVertBuffer, geomMaskPixels);
  }

  public boolean ResetApngDecoder(int ui32DecoderID) {
    return UIMakeupJNI.CUIMakeupLive_ResetApngDecoder(nativePtr, this, ui32DecoderID);
  }

  public boolean RestartEstimatingPupilDistance(int faceIndex) {
    return UIMakeupJNI.CUIMakeupLive_RestartEstimatingPupilDistance(nativePtr, this, faceIndex);
  }

  public boolean Set3DEyebrowModelPath(String szPath) {
    return UIMakeupJNI.CUIMakeupLive_Set3DEyebrowModelPath(nativePtr, this, szPath);
  }

  public boolean Set3DFaceartModelPath(String szPath) {
    return UIMakeupJNI.CUIMakeupLive_Set3DFaceartModelPath(nativePtr, this, szPath);
  }

  /**
   * shimmer goes over as its native address from UIShimmer.getCPtr, followed by the wrapper, like
   * the image buffers elsewhere.
   */
  public boolean SetClassicLipstick(Object pfLipstick, int ui32TrackID, int ui32ColorID, Object[] pfLipGloss, boolean bUseLipGloss, int ui32TotalColorNumber, int ui32ColorTransIndex, UIShimmer shimmer, int eqMode, int ui32CtrlPointsIndex, int ui32ColorSDKEnable) {
    return UIMakeupJNI.CUIMakeupLive_SetClassicLipstick(nativePtr, this, pfLipstick, ui32TrackID, ui32ColorID, pfLipGloss, bUseLipGloss, ui32TotalColorNumber, ui32ColorTransIndex, UIShimmer.getCPtr(shimmer), shimmer, eqMode, ui32CtrlPointsIndex, ui32ColorSDKEnable);
  }

  public boolean SetEnableEyebrowGoldenRatio(boolean bEnable) {
    return UIMakeupJNI.CUIMakeupLive_SetEnableEyebrowGoldenRatio(nativePtr, this, bEnable);
  }

  public boolean SetEventInfo(int eventID, int eventPara) {
    return UIMakeupJNI.CUIMakeupLive_SetEventInfo(nativePtr, this, eventID, eventPara);
  }

  public boolean SetEyebrowMatchOriginalThickness(boolean bUseOriginalThickness) {
    return UIMakeupJNI.CUIMakeupLive_SetEyebrowMatchOriginalThickness(nativePtr, this, bUseOriginalThickness);
  }

  public boolean SetFace3DPoseModelPath(String modelPath) {
    return UIMakeupJNI.CUIMakeupLive_SetFace3DPoseModelPath(nativePtr, this, modelPath);
  }

  public boolean SetFaceDistortionModel(Object resultItem1, byte[] featureVec, int vecWidth) {
    return UIMakeupJNI.CUIMakeupLive_SetFaceDistortionModel(nativePtr, this, resultItem1, featureVec, vecWidth);
  }

  public boolean SetHairColorModelPath(String szPath) {
    return UIMakeupJNI.CUIMakeupLive_SetHairColorModelPath(nativePtr, this, szPath);
  }

  /**
   * Three colour channel arrays, override flags, colour curves, the LUT size and two float ratios
   * are forwarded in order.
   */
  public boolean SetHairDyeParameter(int[] colorChannel1, int[] colorChannel2, int[] colorChannel3, int[] overrideFlags, int[] colorCurves, int hairColorLutWidth, int hairColorLutHeight, float fHairColorIntensity, float fHairCorlorDirectRatio) {
    return UIMakeupJNI.CUIMakeupLive_SetHairDyeParameter(nativePtr, this, colorChannel1, colorChannel2, colorChannel3, overrideFlags, colorCurves, hairColorLutWidth, hairColorLutHeight, fHairColorIntensity, fHairCorlorDirectRatio);
  }

  public boolean SetInternalModelPaths(String szVacBinaryPath, String szPngPath, boolean bUseVtseData) {
    return UIMakeupJNI.CUIMakeupLive_SetInternalModelPaths(nativePtr, this, szVacBinaryPath, szPngPath, bUseVtseData);
  }

  /**
   * Nine ints are passed by position, so argument order must match the native declaration.
   */
  public boolean SetLipliner(int vertexCount, int p10, int p11, int p12, int p13, int edgeCount, int t20, int t21, int t22) {
    return UIMakeupJNI.CUIMakeupLive_SetLipliner(nativePtr, this, vertexCount, p10, p11, p12, p13, edgeCount, t20, t21, t22);
  }

  /**
   * Only mode is converted, through swigValue; a null mode throws NullPointerException before the
   * native call. Every other argument is forwarded by position in this exact order.
   */
  public boolean SetMakeupParameters(boolean fBlush, int eyebrowUv, VN_EyebrowMode mode, int nViewportX, int nViewportY, int nViewportWidth, int nViewportHeight, int highend, int att0, int att1, int det0, boolean toneType, int det1, boolean idx1, boolean[] bZCtrl, int[] max, int comm, boolean[] dtl, Object[] effectParams, boolean first, boolean mainTex, boolean param, boolean param0, boolean ui1, boolean ui2, boolean common1, boolean common2, Object[] item0, Object[] item1, int[] item3, int[] item4, Object[] item5, int item6, boolean item7, int item8, float item9) {
    return UIMakeupJNI.CUIMakeupLive_SetMakeupParameters(nativePtr, this, fBlush, eyebrowUv, mode.swigValue(), nViewportX, nViewportY, nViewportWidth, nViewportHeight, highend, att0, att1, det0, toneType, det1, idx1, bZCtrl, max, comm, dtl, effectParams, first, mainTex, param, param0, ui1, ui2, common1, common2, item0, item1, item3, item4, item5, item6, item7, item8, item9);
  }

  public boolean SetMaxDetectedFaceNumber(int faceCount) {
    return UIMakeupJNI.CUIMakeupLive_SetMaxDetectedFaceNumber(nativePtr, this, faceCount);
  }

  /**
   * The float ratio travels together with the enable flag in the same call.
   */
  public boolean SetSkinSmoothFilterStatus(boolean bEnable, float fHQFVisibleRatio) {
    return UIMakeupJNI.CUIMakeupLive_SetSkinSmoothFilterStatus(nativePtr, this, bEnable, fHQFVisibleRatio);
  }

  /**
   * Per-sticker arrays go with stickerCount. The wrapper does not check that each array covers
   * stickerCount entries.
   */
  public boolean SetStickerInfo(Object[] stickerTexture, Object[] stickerMask, Object[] stickerMesh, Object[] stickerMaterial, Object[] anchorParam, Object[] affectMakeupParam, Object[] stickerColorCurve, Object[] unused, int[] offsetCol, int[] offsetRow, int[] scaleWidth, int[] scaleHeight, int[] rotAngle, int[] meshAlpha, int[] shaderParam, int stickerCount) {
    return UIMakeupJNI.CUIMakeupLive_SetStickerInfo(nativePtr, this, stickerTexture, stickerMask, stickerMesh, stickerMaterial, anchorParam, affectMakeupParam, stickerColorCurve, unused, offsetCol, offsetRow, scaleWidth, scaleHeight, rotAngle, meshAlpha, shaderParam, stickerCount);
  }

  public boolean SetTrackingMode(boolean bMode) {
    return UIMakeupJNI.CUIMakeupLive_SetTrackingMode(nativePtr, this, bMode);
  }

  public boolean StopDecodeApng(int ui32DecoderID) {
    return UIMakeupJNI.CUIMakeupLive_StopDecodeApng(nativePtr, this, ui32DecoderID);
  }

  /**
   * Same frame form as AnalyzeFrameYUV420Biplanar, with two more flags: sync and recover.
   */
  public boolean TrackYUV420Biplanar(byte[] imageBuffer, int imageWidth, int imageHeight, int rotation, boolean bgrOrder, boolean sync, boolean recover) {
    return UIMakeupJNI.CUIMakeupLive_TrackYUV420Biplanar(nativePtr, this, imageBuffer, imageWidth, imageHeight, rotation, bgrOrder, sync, recover);
  }

  /**
   * Synchronized and idempotent: cMemOwn is cleared before the native free, and the address is
   * zeroed, so a later call, such as from finalize, does nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        UIMakeupJNI.delete_CUIMakeupLive(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
