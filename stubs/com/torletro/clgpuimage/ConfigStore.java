// Stand-in for the GPUImage fork's offscreen surface (a GL renderer here): reading it back gives the attached
// renderer's image at the surface's size.
package com.torletro.clgpuimage;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGLContext;

public final class ConfigStore {
    private final int width;
    private final int height;
    private GPUImageRender render;

    public ConfigStore(int width, int height, EGLContext sharedContext) {
        this.width = width;
        this.height = height;
    }

    public void attach(GPUImageRender render) {
        this.render = render;
    }

    public Bitmap readBitmap() {
        Bitmap image = render == null ? null : render.getImage();
        if (image == null) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createScaledBitmap(image, width, height, false);
    }

    public void release() {
        render = null;
    }
}
