// Stand-in for the MFE make-up kit's camera parameters (called members only).
package com.selverel.mfecommon.camera;

public class MFEAndroidCameraParameters {
    public boolean isContinuousAutoFocusOn = false;
    public boolean isFrontCamera = false;
}
