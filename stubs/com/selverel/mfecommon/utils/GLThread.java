// Stand-in for the MFE kit's GL thread (a GL device here): the thread a surface's GL work runs on.
package com.selverel.mfecommon.utils;

import android.opengl.EGLContext;

import java.util.ArrayList;

public interface GLThread {
    void setSharedContext(EGLContext sharedContext);

    /** Binds the surface (null unbinds); errors from dropping the old binding go to the list. Returns whether one was bound. */
    boolean bindSurface(Object surface, ArrayList<Throwable> deleteThrowables);

    void queue(Runnable task);

    void queue(Runnable task, boolean wake);

    void runSync(Runnable task);

    void waitForEglSync(long eglSync);

    void swapBuffers();

    void quit();
}
