// Stand-in for the GPUImage fork's GL renderer (a device here): keeps what it is set to and the last frame and image it
// was given; drawing draws nothing.
package com.torletro.clgpuimage;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GPUImageRender {
    public static volatile boolean isDeveloperMode;

    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private ConfigSection config;
    private GPUImage.ScaleType scaleType;
    private FrameInput.FrameBuffer lastFrame;
    private LiveSmoothShaderCode filter;
    private Bitmap image;

    public GPUImageRender() {
    }

    public static GPUImageRender create(LiveSmoothShaderCode filter) {
        return create(filter, false);
    }

    public static GPUImageRender create(LiveSmoothShaderCode filter, boolean offscreen) {
        GPUImageRender render = new GPUImageRender();
        render.filter = filter;
        return render;
    }

    public void setImage(Bitmap image, boolean recycle) {
        this.image = image;
    }

    /** The last image given, as the filter draws it (it draws its input as it is). */
    Bitmap getImage() {
        return image;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onDrawFrame(GL10 gl) {
    }

    public void release() {
        image = null;
    }

    public void destroy() {
        release();
        filter = null;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public void drawFrame(FrameInput.FrameBuffer frame, Object listener) {
        this.lastFrame = frame;
    }

    /** Held while a frame and its make-up data are queued together. */
    public final Object renderLock = new Object();
    private boolean liveMode;

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void queueFrame(FrameInput.FrameBuffer frame, FrameInput.Listener listener) {
        this.lastFrame = frame;
    }

    public void setConfig(ConfigSection config) {
        this.config = config;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
