// Stand-in for the device camera the MFE make-up kit opens: it delivers frames as plain bitmaps.
package com.selverel.mfecommon.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class MFECameraDevice {
    /** The scene in front of the lens; a plain skin-tone frame unless a test puts another one there. */
    public static volatile Bitmap scene = null;

    private final boolean front;

    public MFECameraDevice(MFEAndroidCameraParameters parameters) {
        this.front = parameters.isFrontCamera;
    }

    /** Grabs one frame (front camera frames are mirrored, as a selfie camera shows them). */
    public Bitmap grabFrame() {
        Bitmap source = scene;
        if (source == null) {
            source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.rgb(224, 172, 150));
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (front) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width / 2; x++) {
                    int left = y * width + x;
                    int right = y * width + width - 1 - x;
                    int swap = pixels[left];
                    pixels[left] = pixels[right];
                    pixels[right] = swap;
                }
            }
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, width, 0, 0, width, height);
        return frame;
    }
}
