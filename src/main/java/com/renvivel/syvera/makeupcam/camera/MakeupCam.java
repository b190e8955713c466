/*
 * Abstract base that builds a LiveMakeupCtrl from the given venus, filter and effect parameters,
 * then caches that controller's ApplyEffectCtrl. To apply a configuration, it wraps the callable
 * from newConfigurationCallable in a ListenableFutureTask and hands the task to the subclass's
 * runOnGLThread. The returned future finishes only once that thread has run the task.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.GPUImageRender;
import com.torletro.clgpuimage.LiveSmoothShaderCode;
import com.renvivel.syvera.core.BaseVenus;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

public abstract class MakeupCam implements GPURenderProvider {
    private final GPUImageRender gpuImageRender;
    private final CLMakeupLiveFilter filter;
    private final LiveMakeupCtrl liveMakeupCtrl;
    private final ApplyEffectCtrl applyEffectCtrl;

    public ListenableFuture<ApplyEffectCtrl.Configuration> applyConfiguration(final ApplyEffectCtrl.Configuration configuration) {
        return applyConfiguration(null, configuration);
    }

    /**
     * The task is returned right after scheduling; its result or exception comes through the
     * future once the GL thread has run the callable.
     */
    public ListenableFuture<ApplyEffectCtrl.Configuration> applyConfiguration(final Class<?> caller, final ApplyEffectCtrl.Configuration configuration) {
        final ListenableFutureTask<ApplyEffectCtrl.Configuration> task = ListenableFutureTask.create(this.newConfigurationCallable(configuration));

        this.runOnGLThread(task);

        return task;
    }

    public MakeupCam(final BaseVenus baseVenus,
                     final GPUImageRender gpuImageRender,
                     final CLMakeupLiveFilter filter,
                     final ApplyEffectCtrl.Params applyEffectParams,
                     final boolean newMode) {

        this.gpuImageRender = gpuImageRender;
        this.filter = filter;
        // liveMakeupCtrl must exist before the next line, which reads its ApplyEffectCtrl.
        this.liveMakeupCtrl = new LiveMakeupCtrl(this, baseVenus, filter, applyEffectParams, newMode);
        this.applyEffectCtrl = liveMakeupCtrl.getApplyEffectCtrl();
    }

    /**
     * Runs configure on the caller's thread and returns the same object, not a copy.
     */
    public static ApplyEffectCtrl.Configuration prepareConfiguration(final ApplyEffectCtrl.Configuration configuration) {
        configuration.configure();

        return configuration;
    }

    /**
     * Subclasses must run the runnable on the GL thread; a task that is never run leaves the
     * future from applyConfiguration pending forever.
     */
    public abstract void runOnGLThread(final Runnable gpuThreadTask);

    public ApplyEffectCtrl getApplyEffectCtrl() {
        return applyEffectCtrl;
    }

    public LiveSmoothShaderCode getFilter() {
        return filter;
    }

    @Override
    public GPUImageRender getGPUImageRender() {
        return gpuImageRender;
    }

    public LiveMakeupCtrl getLiveMakeupCtrl() {
        return liveMakeupCtrl;
    }

    /**
     * Public and overridable, so a subclass can change the work that applyConfiguration schedules.
     */
    public Callable<ApplyEffectCtrl.Configuration> newConfigurationCallable(final ApplyEffectCtrl.Configuration configuration) {
        return ApplyEffectCallable.create(configuration);
    }
}
