/*
 * A Runnable that calls EyeModelFrameThread.runEyeModelInit on the EyeModelFrameThread instance it
 * was created with.
 */
package com.renvivel.syvera.makeupcam.camera;

/* package */final class LiveMakeupCtrlRunnable implements Runnable
{
    private final LiveMakeupCtrl.EyeModelFrameThread ctrl;

    public static Runnable create(final LiveMakeupCtrl.EyeModelFrameThread ctrl)
    {
        return new LiveMakeupCtrlRunnable(ctrl);
    }

    private LiveMakeupCtrlRunnable(final LiveMakeupCtrl.EyeModelFrameThread ctrl)
    {
        this.ctrl = ctrl;
    }

    @Override
    public final void run()
    {
        LiveMakeupCtrl.EyeModelFrameThread.runEyeModelInit(ctrl);
    }
}
