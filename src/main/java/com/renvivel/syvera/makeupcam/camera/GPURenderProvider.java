package com.renvivel.syvera.makeupcam.camera;

import com.torletro.clgpuimage.GPUImageRender;

/**
 * Provides the {@link GPUImageRender}.
 */
public interface GPURenderProvider
{
    /**
     * @return the {@link GPUImageRender}
     */
    GPUImageRender getGPUImageRender();
}
