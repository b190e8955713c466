/*
 * A Runnable that calls FrameProcessingThread.processPendingFrame with the thread object it was
 * created with.
 */
package com.renvivel.syvera.makeupcam.camera;

/* package */final class FrameProcessingRunnable implements Runnable
{
    private final FrameProcessingThread thread;

    public static Runnable create(final FrameProcessingThread thread)
    {
        return new FrameProcessingRunnable(thread);
    }

    private FrameProcessingRunnable(final FrameProcessingThread thread)
    {
        this.thread = thread;
    }

    @Override
    public final void run()
    {
        FrameProcessingThread.processPendingFrame(thread);
    }
}
