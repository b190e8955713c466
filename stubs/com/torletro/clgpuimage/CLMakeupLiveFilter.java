// Stand-in for the GPUImage fork's live make-up filter (a GL renderer here): it keeps the settings, the per-face
// metadata and the capture mode it is given, draws no make-up, and captures blank frames of its output size.
package com.torletro.clgpuimage;

import android.graphics.PointF;

import java.nio.ByteBuffer;

import java.util.EnumSet;
import java.util.Set;

public class CLMakeupLiveFilter extends LiveSmoothShaderCode {
    public enum FilterType {
        SMOOTH, STICKER, FACE_DISTORTION
    }

    public enum CaptureMode {
        NONE, CAPTURE_AFTER_MAKEUP_FILTERS, CAPTURE_BOTH
    }

    public enum MakeupMode {
        YOUCAM_MAKEUP_MODE
    }

    public static class LiveFrameInformation {
    }

    public static class LiveDynamicRangeMetadata {
    }

    private final Set<FilterType> enabled = EnumSet.noneOf(FilterType.class);
    private CaptureMode captureMode = CaptureMode.NONE;
    private int renderRotation;
    private int outputWidth;
    private int outputHeight;
    private Object[] metadata;
    private boolean[] faceFlags;
    private boolean sceneStickerEnabled;
    private boolean[] faceDistortionStates;

    public CLMakeupLiveFilter(boolean gpuSupported, int stabilizationSmoothness, int faceWidth, int faceHeight,
                              int eyeModelCount, PointF[] eyeModelPoints, int eyeWidth, int eyeHeight,
                              int lipWidth, int lipHeight, MakeupMode mode, int threadCount, boolean enableSmooth) {
    }

    /** Takes the engine's per-face metadata for the next frame; flags mark the faces that get effects. */
    public void setLiveMetadata(CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata[] eyeContact,
                                CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[][] eye,
                                CLMakeupLiveLipStickFilter.LipstickData[] lipstick,
                                CLMakeupLiveLiplinerFilter.LiplinerData[] liner,
                                CLMakeupLiveBlushFilter.LiveBlushMakeupdata[] blush,
                                CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata[] blush3D,
                                CLMakeupLiveSmoothFilter$LiveSmoothMetadata[] smooth,
                                LiveFrameInformation[] frameInfo,
                                CLMakeupLiveFoundationFilter.LiveFoundationData[] foundation,
                                CLMakeupLiveFoundationFilter.LiveFoundationMeshData[] foundationMesh,
                                CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata[] faceReshape,
                                CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata[] faceDistortion,
                                CLMakeupLive3DFilter.LiveObject3DMetadata[] object3D,
                                CLMakeupLive3DFilter.LiveEarringMetadata[] earring,
                                CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata[] faceArt,
                                LiveDynamicRangeMetadata[] dynamicRange,
                                CLStickerLiveFilter.StickerData[] sticker,
                                CLMakeupLiveHairDyeFilter.HairDyeData[] hairDye,
                                CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata[] eyebrow3D,
                                CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata[] eyebrowWarp3D,
                                CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata[] faceContour,
                                CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData[] cubeEyewear,
                                boolean[] flags, int faceCount) {
        metadata = new Object[]{eyeContact, eye, lipstick, liner, blush, blush3D, smooth, frameInfo, foundation,
            foundationMesh, faceReshape, faceDistortion, object3D, earring, faceArt, dynamicRange, sticker, hairDye,
            eyebrow3D, eyebrowWarp3D, faceContour, cubeEyewear};
        faceFlags = flags.clone();
    }

    public void setFilterEnabled(FilterType type, boolean enable) {
        if (enable) {
            enabled.add(type);
        } else {
            enabled.remove(type);
        }
    }

    public void setCaptureMode(CaptureMode mode) {
        captureMode = mode;
    }

    public void resetCapture() {
        captureMode = CaptureMode.NONE;
    }

    /** Index 0 is the frame before make-up (only with CAPTURE_BOTH), index 1 the frame after it. */
    public CaptureFrames.CapturedFrame[] captureFrames(CaptureMode mode) {
        return new CaptureFrames.CapturedFrame[]{mode == CaptureMode.CAPTURE_BOTH ? blankFrame() : null, blankFrame()};
    }

    public CaptureFrames.CapturedFrame captureFrame(CaptureMode mode) {
        return blankFrame();
    }

    private CaptureFrames.CapturedFrame blankFrame() {
        return new CaptureFrames.CapturedFrame(new int[outputWidth * outputHeight], outputWidth, outputHeight);
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setSceneStickerEnabled(boolean enable) {
        sceneStickerEnabled = enable;
    }

    public void resetStickerInfo() {
    }

    public void setFaceDistortionStates(boolean[] states) {
        faceDistortionStates = states.clone();
    }

    public void setFaceDistortionIntermediate(byte[] intermediate, int faceIndex) {
    }

    public void setStickerImage(ByteBuffer image, int width, int height, int index) {
    }

    public void setFaceStickerImage(ByteBuffer image, int width, int height, int index, int faceIndex) {
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
