/*
 * Callback contract through which camera open details and each camera frame are passed to a
 * feature.
 */
package com.renvivel.syvera;

/**
 * What a camera-driven feature takes from the app's camera.
 */
public interface CameraOperator {
    void onCameraOpened(boolean isFrontFacing, int rotation, int width, int height);

    void sendCameraBuffer(CameraFrame frame);
}
