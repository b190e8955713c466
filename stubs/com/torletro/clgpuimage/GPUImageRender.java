// Stand-in for the GPUImage fork's GL renderer (a device here): keeps what it is set to and the last frame it was given.
package com.torletro.clgpuimage;

public final class GPUImageRender {
    public static volatile boolean isDeveloperMode;

    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private ConfigSection config;
    private GPUImage.ScaleType scaleType;
    private FrameInput.FrameBuffer lastFrame;

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public void drawFrame(FrameInput.FrameBuffer frame, Object listener) {
        this.lastFrame = frame;
    }

    public void setConfig(ConfigSection config) {
        this.config = config;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
