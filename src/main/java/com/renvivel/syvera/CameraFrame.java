/*
 * Holds one camera frame buffer with its size and a tracking-reset flag. The constructor checks
 * that the buffer can hold a full NV21 or NV12 image, and the frame can carry an optional
 * orientation into a FrameProcessingThread.Frame.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.syvera.makeupcam.camera.FrameProcessingThread;

@Keep
@KeepPublicClassMembers
public final class CameraFrame {
    final byte[] data;
    final int width;
    final int height;
    final boolean needToResetTracking;

    private boolean hasFrameOrientation;
    private int frameOrientation;

    public void setFrameOrientation(int frameOrientation) {
        this.hasFrameOrientation = true;
        this.frameOrientation = frameOrientation;
    }

    /**
     * Leaves the frame untouched unless an orientation was set. Values other than 0, 90, 180 or
     * 270, such as 45, are written as 0.
     */
    public void setFrameOrientation(FrameProcessingThread.Frame frame) {
        if (hasFrameOrientation) {
            frame.frameOrientation = (frameOrientation == 0
                    || frameOrientation == 90
                    || frameOrientation == 180
                    || frameOrientation == 270)
                    ? frameOrientation
                    : 0;
        }
    }

    public CameraFrame(byte[] data, int width, int height, boolean needToResetTracking) {
        if (width <= 0 || (width % 2 != 0))
            throw new IllegalArgumentException("width must be positive even number");
        if (height <= 0 || (height % 2 != 0))
            throw new IllegalArgumentException("height must be positive even number");
        // One luma byte per pixel plus half as many chroma bytes, so 640x480 needs 307200 + 153600
        // = 460800 bytes.
        final int nv21OrNv12ByteCount = width * height + (width * height) / 2;
        if (data.length < nv21OrNv12ByteCount)
            throw new IllegalArgumentException("data has insufficient length");

        // The array is kept by reference, not copied.
        this.data = data;
        this.width = width;
        this.height = height;
        this.needToResetTracking = needToResetTracking;
    }
}
