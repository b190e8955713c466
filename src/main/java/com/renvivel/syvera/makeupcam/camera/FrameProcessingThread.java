/*
 * Runs subclass frame processing on its own handler thread, which the constructor starts. Frames
 * arrive through sendNewFrame into a single pending slot, and a task is posted only when that slot
 * was empty. When the task runs, processPendingFrame takes the newest frame and passes it to
 * processing, so a burst of frames collapses into one processing call on the latest frame.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torletro.clgpuimage.FrameInput;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FrameProcessingThread extends HandlerThread {

    private final AtomicReference<Frame> pendingFrame = new AtomicReference<Frame>();
    private final Handler handler;
    private final Runnable processTask = FrameProcessingRunnable.create(this);
    private long frameCount;
    private long droppedFrameCount;

    public FrameProcessingThread(String name) {
        super(name);
        // The thread is started here because start() is overridden to throw. The looper is then
        // read through super, since getLooper is overridden to return null.
        super.start();
        handler = new Handler(super.getLooper());
    }

    public static void processPendingFrame(FrameProcessingThread self) {
        final Frame frame = self.pendingFrame.getAndSet(null);
        self.processing(frame);
    }

    public abstract void processing(Frame frame);

    @Override
    public final Looper getLooper() {
        return null;
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Uses the superclass looper, because this class's getLooper returns null; returns false when
     * no looper exists.
     */
    @Override
    public final boolean quit() {
        final Looper looper = super.getLooper();
        if (looper != null) {
            looper.quit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: frames A and B arrive before the task runs. A posts the task, B replaces A and
     * counts as dropped, and processing receives B.
     */
    public final void sendNewFrame(Frame frame) {
        if (pendingFrame.getAndSet(frame) == null) {
            handler.post(processTask);
        } else {
            ++droppedFrameCount;
        }
        ++frameCount;
    }

    @Override
    public final synchronized void start() {
        throw new UnsupportedOperationException();
    }

    public static final class Frame {
        public byte[] data;
        public boolean needToResetTracking;
        public long timestamp = -1;
        public int width;
        public int height;
        public int frameOrientation = -1;
        public FrameInput.Listener listener;

        public FrameInput.FrameBuffer createBuffer() {
            return FrameInput.FrameBuffer.builder().data(data).width(width).height(height).timestamp(timestamp).build();
        }

        @Override
        public String toString() {
            return "Frame " + "data: " + Integer.toHexString(System.identityHashCode(data)) + " "
                    + "data length: " + (data != null ? data.length : 0) + " "
                    + "width: " + width + " "
                    + "height: " + height;
        }
    }
}
