// Stand-in for the MFE make-up kit's engine: reads camera frames (plain bitmaps) and blends the look's layers over them.
package com.selverel.mfemakeupkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import com.selverel.mfecommon.camera.MFEAndroidCameraParameters;
import com.selverel.mfecommon.camera.MFECameraDevice;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.effects.MFEMakeupLook;
import java.util.ArrayList;
import java.util.List;

public class MFEMakeupEngine {
    public enum Region {
        Europe
    }

    public interface LoadResourcesCallback {
        void onResourcesLoaded();
    }

    public interface CaptureOutputCompletionHandler {
        void onCaptureOutput(Bitmap original, Bitmap processed);
    }

    /** Receives every processed frame (the kit's views register here). */
    public interface FrameListener {
        void onFrame(Bitmap original, Bitmap processed);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FrameListener> listeners = new ArrayList<>();
    private MFECameraDevice camera;
    private MFEMakeupLook look = new MFEMakeupLook();
    private boolean running = false;
    private boolean closed = false;
    private Bitmap lastOriginal;
    private Bitmap lastProcessed;

    public MFEMakeupEngine(Context context, Region region) {
    }

    public void loadResources(Context context, LoadResourcesCallback callback) {
        main.post(callback::onResourcesLoaded);
    }

    public void setMakeupRenderingParameters(MFEMakeupRenderingParameters parameters) {
    }

    public void setCameraParameters(Context context, MFEAndroidCameraParameters parameters) {
        camera = new MFECameraDevice(parameters);
    }

    public void startRunningWithCamera(Context context) {
        running = camera != null && !closed;
        renderFrame();
    }

    public void onResume(Context context) {
        renderFrame();
    }

    public void onPause() {
    }

    public void onConfigurationChanged(Context context) {
        renderFrame();
    }

    public void close() {
        closed = true;
        running = false;
        listeners.clear();
    }

    public void setMakeupLook(MFEMakeupLook look) {
        this.look = look;
        renderFrame();
    }

    public void addFrameListener(FrameListener listener) {
        listeners.add(listener);
        if (lastProcessed != null) listener.onFrame(lastOriginal, lastProcessed);
    }

    /** Hands the current camera picture and the picture with make-up to the handler, on the main thread. */
    public void captureOutputWithCompletionHandler(CaptureOutputCompletionHandler handler) {
        if (!running) {
            main.post(() -> handler.onCaptureOutput(null, null));
            return;
        }
        Bitmap original = camera.grabFrame();
        Bitmap processed = apply(original);
        main.post(() -> handler.onCaptureOutput(original, processed));
    }

    private void renderFrame() {
        if (!running) return;
        lastOriginal = camera.grabFrame();
        lastProcessed = apply(lastOriginal);
        for (FrameListener listener : new ArrayList<>(listeners)) {
            listener.onFrame(lastOriginal, lastProcessed);
        }
    }

    /** Blends each layer's colour over the frame by its amount, pixel by pixel. */
    private Bitmap apply(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        for (MFEMakeupLook.Layer layer : look.getLayers()) {
            float a = Math.max(0f, Math.min(1f, layer.amount));
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = Color.argb(Color.alpha(p),
                        Math.round(Color.red(p) * (1 - a) + Color.red(layer.color) * a),
                        Math.round(Color.green(p) * (1 - a) + Color.green(layer.color) * a),
                        Math.round(Color.blue(p) * (1 - a) + Color.blue(layer.color) * a));
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
