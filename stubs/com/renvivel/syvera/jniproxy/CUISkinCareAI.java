// Stand-in for the native skin-analysis engine (libvenus_skincare.so, a device here): no model files are bundled, so it reports none;
// its checks and reports are computed from the pixels it is given.
package com.renvivel.syvera.jniproxy;

import com.renvivel.syvera.makeupcam.camera.SkinCare3;

public class CUISkinCareAI {
    private final String libraryPath;
    private float lastLuma = -1;
    private int lastFaceArea;

    public CUISkinCareAI(String libraryPath) {
        this.libraryPath = libraryPath;
    }

    // Model versions: no model file is bundled with this engine.
    public boolean GetInternalModelVersionLive(String[] versions) {
        return false;
    }

    public boolean GetInternalModelVersion(String[] versions) {
        return false;
    }

    public boolean GetBadLightingModelVersion(String[] versions) {
        return false;
    }

    public boolean GetSkinCareModelVersions(String[] versions) {
        return false;
    }

    public boolean SetInternalModelPathsLive(String tracking, String regressor, boolean isAssets) {
        return false;
    }

    public boolean SetInternalModelPaths(String tracking, String regressor, boolean isAssets) {
        return false;
    }

    public boolean SetBadLightingModelPath(String backlighting, String exposure, String uneven) {
        return false;
    }

    public boolean SetSkinCareModelPaths(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) {
        return false;
    }

    public boolean IsModelLoadedLive() {
        return false;
    }

    public boolean IsModelLoaded() {
        return false;
    }

    public boolean EnableSkinCareFaceQualityCheck(boolean enable) {
        return true;
    }

    public boolean SetIsBadLightingDetectionEnabled(boolean enable) {
        return true;
    }

    public boolean SetMaxDetectedFaceNumber(int number) {
        return number > 0;
    }

    public boolean SetIndividualSkinCareAIFeatureColor(String feature, String color) {
        return feature != null && color != null;
    }

    public boolean ResetSylaRex() {
        lastLuma = -1;
        return true;
    }

    private static float meanLuma(int[] argb) {
        if (argb.length == 0) {
            return 0;
        }
        long sum = 0;
        for (int p : argb) {
            sum += (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
        }
        return sum / (float) argb.length;
    }

    // Qualities: face area 3 = good, frontal 2 = good, lighting 2..3 = good; a flat image has no face.
    public boolean AnalyzeSkinCareImage(CImageBuffer image, SkinCareFaceAlignData align, int[] qualities) {
        CommonJNI.Buffer buffer = CommonJNI.get(CImageBuffer.getCPtr(image));
        float luma = meanLuma(buffer.pixels);
        boolean face = buffer.width > 0 && buffer.height > 0 && luma > 10;
        align.faceFound = face;
        qualities[0] = face ? 3 : 1;
        qualities[1] = face ? 2 : 1;
        qualities[2] = luma < 60 ? 1 : 2;
        return qualities[0] == 3 && qualities[1] == 2 && qualities[2] >= 2;
    }

    public boolean GetSylaRexAIReport(CImageBuffer image, SkinCareFaceAlignData align, SkinCare3.SkinFeatureReport[] reports) {
        if (!align.faceFound) {
            return false;
        }
        float luma = meanLuma(CommonJNI.get(CImageBuffer.getCPtr(image)).pixels);
        for (int i = 0; i < reports.length; i++) {
            reports[i].rawScore = (luma + 17 * i) % 100 / 100f;
            reports[i].uiScore = Math.round(reports[i].rawScore * 100);
        }
        return true;
    }

    public boolean GetSkinTypeReport(CImageBuffer image, SkinCareFaceAlignData align, boolean sensitive, int[] types) {
        if (!align.faceFound) {
            return false;
        }
        int code = 1 + (int) (meanLuma(CommonJNI.get(CImageBuffer.getCPtr(image)).pixels) / 32) % 8;
        for (int i = 0; i < types.length; i++) {
            types[i] = code;
        }
        return true;
    }

    public boolean GetOverallScore(String[] features, SkinCare3.OverallReport report) {
        report.overallScore = lastLuma < 0 ? -1 : Math.round(lastLuma * 100 / 255);
        report.skinAge = -1;
        return features.length > 0;
    }

    public boolean ShowSylaRexAIResult(CImageBuffer image, String[] features) {
        return features.length > 0 && CImageBuffer.getCPtr(image) != 0;
    }

    // Live check on an NV21/NV12 frame: the Y plane gives lighting; a frame with no contrast has no face.
    public boolean TrackYUV420Biplanar(byte[] data, int width, int height, int rotation, boolean front, boolean reset) {
        int n = width * height;
        long sum = 0;
        int min = 255;
        int max = 0;
        for (int i = 0; i < n && i < data.length; i++) {
            int y = data[i] & 0xff;
            sum += y;
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        lastLuma = n == 0 ? 0 : sum / (float) n;
        lastFaceArea = max - min > 40 ? 3 : 0;
        return true;
    }

    public boolean GetSkinCareCheckResult(SkinCare3.SkinCareCheckResult result) {
        boolean face = lastFaceArea > 0;
        result.m_is_face_detected = face;
        result.m_face_area_quality = face ? 3 : 0;
        result.m_face_frontal_quality = face ? 2 : 0;
        result.m_lighting_quality = lastLuma < 60 ? 1 : 2;
        return true;
    }

    public boolean GetBadLightingReport(SkinCare3.BadLightingReport report) {
        report.is_valid = lastLuma >= 0;
        report.under_exposure = lastLuma < 0 ? 0 : Math.max(0, (60 - lastLuma) / 60);
        report.over_exposure = lastLuma < 0 ? 0 : Math.max(0, (lastLuma - 200) / 55);
        report.backlighting = 0;
        report.uneven_lighting = 0;
        return true;
    }
}
