/*
 * A Runnable that calls LiveMakeupCtrl.stopProcessingThread on the controller it holds.
 */
package com.renvivel.syvera.makeupcam.camera;

/* package */final class LiveMakeupRunnable implements Runnable
{
    private final LiveMakeupCtrl ctrl;

    public static Runnable create(final LiveMakeupCtrl ctrl)
    {
        return new LiveMakeupRunnable(ctrl);
    }

    private LiveMakeupRunnable(final LiveMakeupCtrl ctrl)
    {
        this.ctrl = ctrl;
    }

    @Override
    public final void run()
    {
        LiveMakeupCtrl.stopProcessingThread(ctrl);
    }
}
