// Stand-in for the MFE kit's GL thread (a GL device here): one worker thread that runs the queued tasks in order;
// it holds no EGL context, so binding, syncing and swapping only keep what they are given.
package com.selverel.mfecommon.utils;

import android.opengl.EGLContext;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GLThreadImpl implements GLThread {
    private static volatile ExecutorService shared;

    private final ExecutorService executor;
    private final boolean dedicated;
    private volatile Thread thread;
    private EGLContext sharedContext;
    private Object surface;
    private int swaps;

    public GLThreadImpl(String name, boolean dedicated) {
        this.dedicated = dedicated;
        this.executor = dedicated ? newThread(name) : sharedThread();
    }

    private static synchronized ExecutorService sharedThread() {
        if (shared == null) {
            shared = newThread("MFESharedGL");
        }
        return shared;
    }

    private static ExecutorService newThread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void setSharedContext(EGLContext sharedContext) {
        runSync(() -> this.sharedContext = sharedContext);
    }

    @Override
    public boolean bindSurface(Object surface, ArrayList<Throwable> deleteThrowables) {
        final boolean[] hadSurface = new boolean[1];
        runSync(() -> {
            hadSurface[0] = this.surface != null;
            this.surface = surface;
        });
        return hadSurface[0];
    }

    @Override
    public void queue(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void queue(Runnable task, boolean wake) {
        executor.execute(task);
    }

    @Override
    public void runSync(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
            return;
        }
        Future<?> done = executor.submit(() -> {
            thread = Thread.currentThread();
            task.run();
        });
        try {
            done.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public void waitForEglSync(long eglSync) {
    }

    @Override
    public void swapBuffers() {
        swaps++;
    }

    @Override
    public void quit() {
        if (dedicated) {
            executor.shutdown();
        }
    }
}
