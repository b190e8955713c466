/*
 * Decides whether the GPU renders a test image correctly and builds live makeup filters configured
 * with that result. The check renders a test bitmap through an off-screen render and checks the
 * output. GpuSupportHolder caches the result, so the render runs at most once through the holder,
 * while isGpuSupported itself repeats it on every call. The filter factory also picks its worker
 * thread count from total device memory.
 */
package com.renvivel.syvera.ymk.kernelctrl.glviewengine;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.ConfigStore;
import com.torletro.clgpuimage.GPUImageRender;
import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.ShaderTestUtil;
import com.renvivel.common.utility.ByteUnit;
import com.renvivel.syvera.makeupcam.camera.EyeModel;
import com.renvivel.syvera.ymk.utility.DeviceMemory;

import javax.microedition.khronos.egl.EGL10;

/**
 * the util to create {@link CLMakeupLiveFilter}
 */
public final class GPUImageFilterBuilder
{
    /**
     * Runs the full test render each time it is called; use GpuSupportHolder.supported for the
     * cached value.
     */
    public static boolean isGpuSupported()
    {
        return checkGpuFilterWorks();
    }

    public static final class GpuSupportHolder
    {
        /**
         * Set when the holder class is first used, which the JVM does once and thread-safely, so
         * the costly check waits until a filter is first built.
         */
        static final boolean supported = GPUImageFilterBuilder.isGpuSupported();
    }

    private static int getFilterThreadCount()
    {
        int FILTER_THREAD_COUNT_LOW_RAM = 2;
        int FILTER_THREAD_COUNT_HIGH_RAM = 4;
        Integer totalRamBytes = DeviceMemory.getMemTotal();
        // The memory total is treated as kilobytes and compared in bytes against 3 GB; a null
        // reading counts as low memory and gives 2 threads.
        boolean hasLargeRam = (totalRamBytes != null && ByteUnit.KBS.toBytes(totalRamBytes) > ByteUnit.GBS.toBytes(3L));
        return hasLargeRam ? FILTER_THREAD_COUNT_HIGH_RAM : FILTER_THREAD_COUNT_LOW_RAM;
    }

    /**
     * Check whether gpu can apply filter correctly.
     *
     * @return true if succeed.
     */
    private static boolean checkGpuFilterWorks()
    {
        final ShaderTestUtil.MappingType mappingType = ShaderTestUtil.MappingType.BYTE_TO_FLOAT_MAPPING;
        Bitmap inputBitmap = ShaderTestUtil.createTestBitmap(mappingType);
        ShaderTestUtil testUtil = new ShaderTestUtil(mappingType);
        GPUImageRender mImageRender = GPUImageRender.create(testUtil);
        mImageRender.setRotation(Rotation.NORMAL, false, false);
        ConfigStore configStore = new ConfigStore(inputBitmap.getWidth(), inputBitmap.getHeight(), EGL10.EGL_NO_CONTEXT);
        configStore.attach(mImageRender);
        mImageRender.setImage(inputBitmap,false);
        // The output is read back before the test util, render and config store are released
        // below.
        Bitmap outputBitmap = configStore.readBitmap();

        testUtil.destroy();
        mImageRender.release();
        configStore.release();
        return ShaderTestUtil.checkResult(outputBitmap);
    }

    public static CLMakeupLiveFilter getLiveMakeupFilter(int stabilizationSmoothness)
    {
        return new CLMakeupLiveFilter(
                GpuSupportHolder.supported,
                stabilizationSmoothness,
                900,
                600,
                2,
                EyeModel.POINTS_EYESHADOW_MODEL_SAMPLE,
                200,
                200,
                300,
                300,
                CLMakeupLiveFilter.MakeupMode.YOUCAM_MAKEUP_MODE,
                getFilterThreadCount(),
                true);
    }

    private GPUImageFilterBuilder()
    {
    }
}
