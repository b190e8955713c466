/*
 * A GLSurfaceView that creates a GPUImage bound to itself and sets its renderer's scale type from
 * the local ScaleType enum. Each enum constant maps to a camera YUV buffer variant, and both
 * constructors apply CENTER_INSIDE. In layout edit mode no GPUImage exists, so getGPUImage returns
 * null and setScaleType only records the value.
 */
package com.renvivel.syvera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GPUImage;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class CameraView extends GLSurfaceView {
    private GPUImage gpuImage;
    /**
     * volatile, so a value set on one thread is seen by getScaleType on another.
     */
    private volatile ScaleType scaleType;

    public CameraView(Context context) {
        super(context);
        initGPUImage();
        applyDefaultScaleType();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGPUImage();
        applyDefaultScaleType();
    }

    private void initGPUImage() {
        if (isInEditMode())
            return;
        // The application context is passed, not the view's own context.
        gpuImage = new GPUImage(getContext().getApplicationContext());
        gpuImage.setGLSurfaceView(this);
    }

    private void applyDefaultScaleType() {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        if (gpuImage == null)
            return;
        gpuImage.getRenderer().setScaleType(scaleType.yuvBuffer);
        // Requests a redraw so the new scaling is applied.
        requestRender();
    }


    /**
     * Specifies how to apply video camera images to CameraView.
     */
    @Keep
    @KeepPublicClassMembers
    public enum ScaleType {
        CENTER_INSIDE(GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER),

        CENTER_CROP(GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER),

        FIT_XY(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER),
        ;

        final GPUImage.ScaleType yuvBuffer;
        ScaleType(GPUImage.ScaleType yuvBuffer) {
            this.yuvBuffer = yuvBuffer;
        }
    }
}
