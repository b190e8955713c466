package com.selverel.mfemakeupkit;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFEGLFramebuffer;
import com.selverel.mfecommon.utils.MFEGLUtil;
import com.selverel.mfecommon.utils.MFENativeError;
import com.selverel.mfecommon.utils.GLThread;
import com.selverel.mfecommon.utils.GLThreadImpl;
import com.selverel.mfecommon.utils.Stopwatch;
import com.selverel.mfemakeupkit.data.MFEFacePoints;
import com.selverel.mfemakeupkit.mfea.NativeSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps a drawable surface that is rendered to on a GL thread.
 * The surface may be null.
 */
public class MakeupSurface {
  private static final String LOG_TAG = "MFEMakeupSurface";
  private static final String DEBUG_NAME_SURFACE = "Surface";
  private static AtomicLong idCounter = new AtomicLong(0);

  private final NativeSurface nativeSurface = new NativeSurface();

  private AtomicBoolean rendered = new AtomicBoolean(false);
  private Object surface = null;
  private AtomicInteger width = new AtomicInteger(0);
  private AtomicInteger height = new AtomicInteger(0);

  private WeakReference<RenderListener> renderListener = new WeakReference<>((RenderListener) null);
  private WeakReference<Listener> listener = new WeakReference<>((Listener) null);

  private GLThread glThread;
  private boolean fenceWaiting = false;

  public MakeupSurface() {
   this(false);
  }

  // Constructors

  public MakeupSurface(boolean dedicatedThread) {
    this.glThread = new GLThreadImpl(createSurfaceName(), dedicatedThread);
  }

  private static String createSurfaceName() {
    return "MFESurfGL" + idCounter.getAndIncrement();
  }

  // Exposing internal functions

  public void clearSurface() {
    this.setSurface(null, 0, 0);
  }

  public void releaseNativeSurface() {
    glThread.queue(new Runnable() {
      @Override
      public void run() {
        nativeSurface.release();
      }
    });
  }

  /**
   * Clears the shared EGL context and binds the current surface again
   */
  public void updateEglSurface() {
    // The shared context is dropped before rebinding, so the surface is rebound without sharing GL
    // objects.
    this.glThread.setSharedContext((EGLContext) null);

    ArrayList<Throwable> deleteThrowables = new ArrayList<>();
    // Errors from dropping the old binding are gathered into the list instead of being thrown, and
    // they reach the listener only when the list is not empty.
    boolean hadBoundSurface = this.glThread.bindSurface(this.surface, deleteThrowables);
    if (!deleteThrowables.isEmpty()) {
      this.notifySurfaceError(hadBoundSurface, deleteThrowables);
    }
  }

  public void destroy() {
    // destroy the native surface on the gl thread
    this.glThread.runSync(new Runnable() {
      @Override
      public void run() {
        nativeSurface.release();
      }
    });
    // destroy the gl thread
    this.glThread.quit();
  }

  // Simple setters

  public void setListener(Listener listener) {
    this.listener = new WeakReference<>(listener);
  }

  public void setRenderListener(RenderListener renderListener) {
    this.renderListener = new WeakReference<>(renderListener);
  }

  // States

  public void setRendered(boolean rendered) {
    this.rendered.set(rendered);
    this.requestRender();
  }

  // Render flow

  public void requestRender() {
    Listener listener = this.listener.get();
    if (null != listener) {
      listener.requestToRender(this);
    }
  }

  public void setSurface(Object surface, int width, int height) {
    Listener listener = this.listener.get();
    ArrayList<Throwable> deleteThrowables = new ArrayList<>();
    // The surface is bound on the GL thread before the size is stored, so a render that reads a
    // nonzero size finds the matching surface already bound.
    boolean hadBoundSurface = this.glThread.bindSurface(surface, deleteThrowables);
    if (!deleteThrowables.isEmpty()) {
      this.notifySurfaceError(hadBoundSurface, deleteThrowables);
    }
    this.surface = surface;
    this.width.set(width);
    this.height.set(height);

    if (null != listener) {
      listener.requestToRender(this);
    }
  }

  /**
   * Render using the last received surface
   * @param framebuffer framebuffer to render onto the surface
   * @param facePoints face points passed to the texture coordinate computation
   */
  public long render(MFEGLFramebuffer framebuffer, MFEGLFramebuffer secondaryFramebuffer, MFEFacePoints facePoints) {
    return this.renderFrame(framebuffer, secondaryFramebuffer, null, facePoints, true, 0);
  }

  /**
   * Render using the last received surface
   * @param primaryFramebuffer framebuffer drawn when rendered is set
   * @param secondaryFramebuffer framebuffer drawn otherwise
   * @param eglSync if not null, passed to the GL thread after drawing
   * @param facePoints face points passed to the texture coordinate computation
   * @param immediate whether to swap buffers right away instead of deferring to flushPending
   * @param nativeFenceSync a GL sync to wait on before drawing, 0 for none
   * @return a GL fence sync created when the swap was deferred and nativeFenceSync was not 0,
   * 0 otherwise
   */
  public long renderFrame(final MFEGLFramebuffer primaryFramebuffer,
                              final MFEGLFramebuffer secondaryFramebuffer, final Long eglSync,
                              final MFEFacePoints facePoints, final boolean immediate, final long nativeFenceSync) {
    // Written inside the runSync block and read after it returns; it stays 0 unless a deferred
    // frame was given a nonzero nativeFenceSync and glFenceSync succeeded.
    final AtomicLong fenceSync = new AtomicLong(0);
    // Push synchronous GL commands to render a frame returning new sync
    this.glThread.runSync(new Runnable() {
      @Override
      public void run() {
        Stopwatch timer = new Stopwatch();
        boolean rendered = MakeupSurface.this.rendered.get();
        MFEGLFramebuffer framebuffer = rendered ? primaryFramebuffer : secondaryFramebuffer;

        RenderListener listener = renderListener.get();
        MFEDebugInfo di = null;
        if (listener != null) {
          di = listener.getDebugInfoToPopulateOn();
        }
        if (null == di) {
          di = new MFEDebugInfo(DEBUG_NAME_SURFACE);
        }
        di.addSimpleDebugInfo("render before", rendered);

        int width = MakeupSurface.this.width.get();
        int height = MakeupSurface.this.height.get();
        di.addDetailedDebugInfo("surface width", width);
        di.addDetailedDebugInfo("surface height", height);

        // With a zero or negative size nothing is drawn, swapped or reported to onRenderDone, and
        // the method returns 0.
        if (width > 0 && height > 0) {
          // wait on previous gl state thru command sync
          if (nativeFenceSync != 0) {
            // Makes the GPU wait on the given sync before any draw here; the CPU thread does not
            // block.
            GLES30.glWaitSync(nativeFenceSync, 0, GLES30.GL_TIMEOUT_IGNORED);
          }

          // unbind any framebuffer to get ready to draw onto the display
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

          // specify rectangle of the display to draw onto
          GLES20.glViewport(0, 0, width, height);
          // A GL error stops the frame before anything is presented, and onRenderDone is not
          // called for it.
          Throwable glError = MFEGLUtil.getGLError();
          if (null != glError) {
            MakeupSurface.this.notifyRenderError(glError);
            return;
          }

          // clear the display
          GLES20.glClearColor(0f,0f,0f,1f);
          GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
          glError = MFEGLUtil.getGLError();
          if (null != glError) {
            MakeupSurface.this.notifyRenderError(glError);
            return;
          }

          // An invalid or missing framebuffer still gets a cleared black frame presented, which is
          // how renderEmpty works.
          if (null != framebuffer && framebuffer.isValid()) {
            int framebufferWidth = framebuffer.getWidth();
            int framebufferHeight = framebuffer.getHeight();
            int textureId = framebuffer.getTextureId();

            di.addDetailedDebugInfo("framebuffer width", framebufferWidth);
            di.addDetailedDebugInfo("framebuffer height", framebufferHeight);

            // compute vertex and texture coordinates for drawing the framebuffer's texture
            float vertices[] = MakeupSurface.this.getDefaultVertices(
                framebufferWidth, framebufferHeight, width, height);
            float textureCoordinates[] = MakeupSurface.this.getFaceTextureCoords(
                framebufferWidth, framebufferHeight, width, height, facePoints);

            // Each array must hold four x,y pairs, matching the four-vertex strip produced by the
            // coordinate helpers; any other length skips drawing.
            if (null != vertices && 8 == vertices.length
                && null != textureCoordinates && 8 == textureCoordinates.length)
            {
              di.addDetailedDebugInfo("vertices", Arrays.toString(vertices));
              di.addDetailedDebugInfo("texture coordinates", Arrays.toString(textureCoordinates));

              // initialize the native surface if needed
              if (!nativeSurface.isInitialized()) {
                // Native initialization is lazy and happens on the GL thread, so the first frame
                // with a valid framebuffer pays for it.
                long nativeInitStartms = timer.getElapsedMs();
                nativeSurface.initialize();
                di.addDetailedDebugInfo("native initialization", true);
                di.addDetailedDebugInfo("native initialization time (ms)", timer.getElapsedMs() - nativeInitStartms);
              }

              // render the texture to the display with the native surface
              if (nativeSurface.isInitialized()) {
                long nativeRenderStartms = timer.getElapsedMs();
                MFENativeError nativeError = new MFENativeError();
                nativeSurface.render(
                    textureId, vertices, textureCoordinates, di, nativeError.getNativeState());
                Throwable nsError = nativeError.getNativeError();
                if (null != nsError) {
                  MakeupSurface.this.notifyRenderError(nsError);
                  return;
                }
                di.addDetailedDebugInfo("native render surface time (ms)", timer.getElapsedMs() - nativeRenderStartms);
              }
            }
          }

          // hand the EGL sync, if any, to the GL thread before presenting
          long startSwapMs = timer.getElapsedMs();
          if (eglSync != null) {
            glThread.waitForEglSync(eglSync.longValue());
            Throwable eglError = MFEGLUtil.getEGLError();
            if (null != eglError) {
              MakeupSurface.this.notifyRenderError(eglError);
              return;
            }
          }

          // present now, or fence / finish and leave the swap to flushPending
          if (immediate) {
            // Clears the pending flag so a later flushPending does not swap the same frame a
            // second time.
            glThread.swapBuffers();
            setFenceWaiting(MakeupSurface.this, false);

          } else {
            // create a fence only when a native fence sync was given
            if (nativeFenceSync != 0) {
              // The fence lets the caller sync on this frame's GPU work instead of blocking the GL
              // thread.
              fenceSync.set(GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0));
            }
            // Without a fence, glFinish blocks until the GPU is done, so the frame is complete
            // before flushPending swaps it.
            if (0 == fenceSync.get()) {
              GLES20.glFinish();
            }

            // Marks a frame as drawn but not yet presented; flushPending performs the swap.
            setFenceWaiting(MakeupSurface.this, true);
          }

          Throwable eglError = MFEGLUtil.getEGLError();
          if (null != eglError) {
            MakeupSurface.this.notifyRenderError(eglError);
            return;
          }

          di.addDetailedDebugInfo("native render surface to display time (ms)", timer.getElapsedMs() - startSwapMs);
          di.addSimpleDebugInfo("total render surface time (ms)", timer.getElapsedMs());

          if (listener != null) {
            listener.onRenderDone(di);
          }
        }
      }
    });

    return fenceSync.get();
  }

  // Rendering sub functions necessary for face frame rendering

  public float[] getDefaultVertices(int framebufferWidth, int framebufferHeight,
                                    int displayWidth, int displayHeight) {

    // stretch the rendered texture over the entire display
    return new float[] {
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f,  1.0f,
        1.0f,  1.0f
    };
  }

  /**
   * The v values are flipped against the vertices, 0 at the top and 1 at the bottom, so the
   * texture appears upright; face points are not used here.
   */
  public float[] getFaceTextureCoords(int framebufferWidth, int framebufferHeight,
                                      int displayWidth, int displayHeight, MFEFacePoints facePoints) {
    return new float[]{
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    };
  }

  // synchronization of the dependencies

  public void flushPending() {
    // Queued on the GL thread so it reads fenceWaiting on the same thread that renderFrame writes
    // it, and it only swaps when a deferred frame is pending.
    this.glThread.queue(new Runnable() {
      @Override
      public void run() {
        if (isFenceWaiting(MakeupSurface.this)) {
          glThread.swapBuffers();
          setFenceWaiting(MakeupSurface.this, false);
        }
      }
    }, true);
  }

  // static accessors

  public static NativeSurface getNativeSurface(MakeupSurface sfc) {
    return sfc.nativeSurface;
  }

  /**
   * Returns the value it just assigned, not the previous one.
   */
  public static boolean setFenceWaiting(MakeupSurface sfc, boolean value) {
    return sfc.fenceWaiting = value;
  }

  public static AtomicBoolean getRendered(MakeupSurface sfc) {
    return sfc.rendered;
  }

  public static WeakReference getRenderListener(MakeupSurface sfc) {
    return sfc.renderListener;
  }

  public static AtomicInteger getWidth(MakeupSurface sfc) {
    return sfc.width;
  }

  public static AtomicInteger getHeight(MakeupSurface sfc) {
    return sfc.height;
  }

  public static GLThread getGlThread(MakeupSurface sfc) {
    return sfc.glThread;
  }

  public static boolean isFenceWaiting(MakeupSurface sfc) {
    return sfc.fenceWaiting;
  }

  // messaging

  public void renderEmpty() {
    // Both framebuffers are null, so this only clears the display to black and presents it.
    this.render(null, null, null);
  }

  public void notifySurfaceError(boolean hadBoundSurface, ArrayList<Throwable> deleteThrowables) {
    // ensures listener cannot be GC while method is invoked
    Listener listener = this.listener.get();
    if (null != listener) {
      listener.onMFEMakeupSurfaceSetSurfaceError(this, deleteThrowables);
    }
  }

  public void notifyRenderError(Throwable throwable) {
    // ensures listener cannot be GC while method is invoked
    Listener listener = this.listener.get();
    if (null != listener) {
      listener.onMFEMakeupSurfaceRenderFrameError(this, throwable);
    }
  }

  /**
   * Runs destroy when the object is collected, which blocks on the GL thread and then quits it, so
   * call destroy explicitly when you can.
   */
  @Override
  public void finalize() throws Throwable {
    this.destroy();
    super.finalize();
  }

  // Listener to get notified about rendering surface states

  public interface Listener {
    void requestToRender(MakeupSurface makeupSurface);
    void onMFEMakeupSurfaceSetSurfaceError(MakeupSurface makeupSurface, ArrayList<Throwable> errors);
    void onMFEMakeupSurfaceRenderFrameError(MakeupSurface makeupSurface, Throwable throwable);
  }

  public interface RenderListener {
    MFEDebugInfo getDebugInfoToPopulateOn();
    void onRenderDone(MFEDebugInfo debugInfo);
  }
}
