/*
 * Contract for the live makeup controller. It exposes the preview size, the venus engine and
 * makeup filter, skin smoothing controls, the live settings controller and a wait for eye model
 * initialization. It also has an earring setup call that takes tracking points, alphas, models and
 * a Runnable callback.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.renvivel.syvera.core.BaseVenus;

import java.util.List;

public interface LiveMakeupCtrlInterface {
    int getPreviewWidth();

    int getPreviewHeight();

    BaseVenus getBaseVenus();

    CLMakeupLiveFilter getFilter();

    void setDefaultSkinSmoothStrength(int percent);

    void enableSkinSmooth(boolean enable);

    boolean asyncSetSkinSmoothIntensity();

    int getSkinSmoothIntensity();

    LiveSettingCtrl getLiveSettingCtrl();

    void waitEyeModelInitialized();

    void setupEarringSettings(List<PointF3D> leftEarringTrackingPt2d,
      List<PointF3D> rightEarringTrackingPt2d,
      List<Integer> leftEarringTrackingPointAlpha,
      List<Integer> rightEarringTrackingPointAlpha,
      List<List<EarringObjectSettings>> models,
      Runnable onEarringReadyCallback);
}
