// Stand-in for the GPUImage fork's GL view binding (a device here): one renderer per view.
package com.torletro.clgpuimage;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class GPUImage {
    public enum ScaleType {
        CENTER_INSIDE_CAMERA_YUV_BUFFER, CENTER_CROP_CAMERA_YUV_BUFFER, FIT_XY_CAMERA_YUV_BUFFER
    }

    private final GPUImageRender renderer = new GPUImageRender();
    private GLSurfaceView view;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        this.view = view;
    }

    public GPUImageRender getRenderer() {
        return renderer;
    }
}
