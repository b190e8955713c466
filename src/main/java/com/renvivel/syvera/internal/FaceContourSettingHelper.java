/*
 * Static helpers that read and rebuild the face contour settings held by a LiveSettingCtrl. Every
 * lookup starts from getPayload, which fetches the FACE_CONTOUR payload and treats a missing
 * payload or one of another type as absent; the payload carries a highlight Setting, a contour
 * Setting and a global intensity. The per-field getters try the highlight setting first and then
 * the contour setting, returning the field of whichever has the requested ItemSubType, or a
 * fallback value. getNewPayloadBuilderIfNeed copies settings with new intensities through
 * withIntensity and returns a builder only when something changed.
 */
package com.renvivel.syvera.internal;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.makeupcam.camera.FaceContourPayload;
import com.renvivel.syvera.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.model.ItemSubType;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FaceContourSettingHelper {
  private static final String TAG = "FaceContourSettingHelper";
  private static final BeautyMode FACE_CONTOUR_MODE = BeautyMode.FACE_CONTOUR;

  private static FaceContourPayload getPayload(final LiveSettingCtrl ctrl) {
    final Object payload = ctrl.getPayload(FACE_CONTOUR_MODE);
    // Null for a missing or foreign payload, which is why every caller null-checks the result.
    return payload instanceof FaceContourPayload ? (FaceContourPayload) payload : null;
  }

  public static FaceContourPayload.Setting getContourSetting(final LiveSettingCtrl ctrl) {
    final FaceContourPayload payload = getPayload(ctrl);
    return payload == null ? null : payload.getContourSetting();
  }

  public static int getGlobalIntensity(final LiveSettingCtrl ctrl) {
    final FaceContourPayload payload = getPayload(ctrl);
    // Without a payload the global intensity falls back to 50.
    return payload == null ? 50 : payload.getGlobalIntensity();
  }

  public static FaceContourPayload.Setting getHighlightSetting(final LiveSettingCtrl ctrl) {
    final FaceContourPayload payload = getPayload(ctrl);
    return payload == null ? null : payload.getHighlightSetting();
  }

  public static FaceContourPayload.Builder getNewPayloadBuilderIfNeed(
      final LiveSettingCtrl ctrl,
      final Map<ItemSubType, int[]> intensities) {
    final boolean isFeatureEnable = ctrl.isEnabled(FACE_CONTOUR_MODE);
    Log.d(TAG, "[getNewPayloadBuilderIfNeed] isFeatureEnable=" + isFeatureEnable + " intensities.isEmpty()=" + intensities.isEmpty());
    // A disabled feature or an empty map yields null, meaning no new payload is needed.
    if (!isFeatureEnable || intensities.isEmpty()) {
      return null;
    }

    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    Log.d(TAG, "[getNewPayloadBuilderIfNeed] highlightSetting=" + highlightSetting + " contourSetting=" + contourSetting);

    FaceContourPayload.Setting newHighlightSetting = null;
    FaceContourPayload.Setting newContourSetting = null;
    for (Map.Entry<ItemSubType, int[]> entry : intensities.entrySet()) {
      final ItemSubType type = entry.getKey();
      final int[] newIntensities = entry.getValue();
      // Only the first element of each array is used; an empty array is skipped.
      if (newIntensities.length == 0) {
        Log.d(TAG, "ItemSubType=" + type + " newIntensities.length=0");
        continue;
      }

      // A subtype other than HIGHLIGHT or CONTOUR, or one whose current setting is null, is
      // ignored, so it cannot produce a change.
      if (type == ItemSubType.HIGHLIGHT && highlightSetting != null) {
        newHighlightSetting = withIntensity(highlightSetting, newIntensities[0]);
      } else if (type == ItemSubType.CONTOUR && contourSetting != null) {
        newContourSetting = withIntensity(contourSetting, newIntensities[0]);
      }
    }

    // Null when no entry produced a new setting, so callers can skip rebuilding the payload.
    if (newHighlightSetting == null && newContourSetting == null) {
      return null;
    }

    FaceContourPayload.Builder builder = new FaceContourPayload.Builder();
    // The side without a new intensity keeps its existing setting, which may be null. Example:
    // {HIGHLIGHT: [70]} with both settings present gives a builder with a highlight copy whose
    // palette color has intensity 70, the old contour setting and the payload's global intensity.
    builder.highlightSetting(newHighlightSetting != null ? newHighlightSetting : highlightSetting);
    builder.contourSetting(newContourSetting != null ? newContourSetting : contourSetting);
    builder.globalIntensity(getGlobalIntensity(ctrl));
    return builder;
  }

  /**
   * Highlight is checked before contour; if both have the requested subtype, the highlight value
   * wins. An empty string means neither matches.
   */
  public static String getPaletteId(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      return highlightSetting.getPaletteId();
    }

    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      return contourSetting.getPaletteId();
    }

    return "";
  }

  public static String getPatternId(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      return highlightSetting.getPatternId();
    }

    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      return contourSetting.getPatternId();
    }

    return "";
  }

  public static int getSerialNumber(final LiveSettingCtrl ctrl, final ItemSubType itemSubType) {
    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      return highlightSetting.getApplySN();
    }

    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      return contourSetting.getApplySN();
    }

    // -1 marks that neither setting has the requested subtype.
    return -1;
  }

  public static String getSkuId(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      return highlightSetting.getSkuId();
    }

    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      return contourSetting.getSkuId();
    }

    return "";
  }

  // The SKU item id of a face contour setting is its palette id.
  public static String getSkuItemId(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    return getPaletteId(ctrl, itemSubType);
  }

  public static String getSubPaletteId(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      return highlightSetting.getSubPaletteId();
    }

    final FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      return contourSetting.getSubPaletteId();
    }

    return "";
  }

  /**
   * Unlike the single-value getters, this collects from both settings, so two colors come back if
   * both share the subtype; an empty list means neither matches.
   */
  public static List<YMKPrimitiveData.MakeupColor> getFaceContourMakeupColors(final LiveSettingCtrl ctrl, ItemSubType itemSubType) {
    List<YMKPrimitiveData.MakeupColor> makeupColors = new ArrayList<>();

    FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
    FaceContourPayload.Setting contourSetting = getContourSetting(ctrl);

    if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
      makeupColors.addAll(getFaceContourMakeupColors(highlightSetting));
    }
    if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
      makeupColors.addAll(getFaceContourMakeupColors(contourSetting));
    }

    return makeupColors;
  }

  /**
   * Builds a Setting from origin through its copy constructor and changes only the color at
   * getPaletteColorIndex; the other colors keep their values.
   */
  private static FaceContourPayload.Setting withIntensity(FaceContourPayload.Setting origin, int newIntensity) {
    final FaceContourPayload.Setting newSetting = new FaceContourPayload.Setting(origin);
    final List<YMKPrimitiveData.MakeupColor> newColors = newSetting.getMakeupColors();
    // The palette color index must lie within the color list, or List.get throws
    // IndexOutOfBoundsException.
    newColors.get(newSetting.getPaletteColorIndex()).setIntensity(newIntensity);

    return newSetting;
  }

  public static List<YMKPrimitiveData.MakeupColor> getFaceContourMakeupColors(FaceContourPayload.Setting setting) {
    // Returns just the color at the palette color index, or an empty list for a null setting.
    return setting == null ? Collections.<YMKPrimitiveData.MakeupColor>emptyList() : Collections.singletonList(setting.getMakeupColors().get(setting.getPaletteColorIndex()));
  }

  /**
   * Only static members, so the class is never instantiated.
   */
  private FaceContourSettingHelper() {}
}
