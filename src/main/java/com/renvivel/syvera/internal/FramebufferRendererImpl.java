/*
 * Adapts a GPUImageRender to a GL loop driven by the host: onEGLContextCreated on the render
 * thread once a context is current, then onDraw per frame with a target framebuffer, then release.
 * onEGLContextCreated accepts only client version 2 or 3 and an 8-bit RGB config, then records the
 * thread, version and context that every onDraw checks against. onDraw binds the given
 * framebuffer, runs tasks queued through runOnDraw, draws one frame and restores the previous
 * binding. notifyDirty passes this renderer to the dirty listener, which is NOP until one is set.
 */
package com.renvivel.syvera.internal;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageRender;
import com.torletro.clgpuimage.LiveSmoothShaderCode;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.FramebufferRenderer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class FramebufferRendererImpl implements FramebufferRenderer {
  private static final String TAG = "FramebufferRendererImpl";

  public final GPUImageRender renderer;
  /**
   * One-element scratch array shared by all EGL and GL queries; each result must be read out
   * before the next query overwrites it.
   */
  private final int[] queryBuffer;
  /**
   * These fields are volatile because they are written on the render thread and may be read from
   * others.
   */
  private volatile boolean contextCreated;
  private volatile Thread renderThread;
  private volatile boolean released;
  private volatile FramebufferRenderer.OnDirtyListener dirtyListener;
  /**
   * Set in onEGLContextCreated; 3 turns on the per-channel size checks in checkFramebufferFormat.
   */
  private int clientVersion;
  private EGLContext eglContext;
  /**
   * Concurrent queue, so runOnDraw may be called from any thread while onDraw drains it on the
   * render thread.
   */
  private final Queue<Runnable> pendingTasks;

  public FramebufferRendererImpl() {
    queryBuffer = new int[1];
    dirtyListener = OnDirtyListener.NOP;
    renderer = GPUImageRender.create(new LiveSmoothShaderCode(), true);
    renderer.setScaleType(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);
    pendingTasks = new ConcurrentLinkedQueue<>();
  }

  private void ensureNotReleased() {
    if (released) {
      throw new IllegalArgumentException("Renderer had been released.");
    }
  }

  private int getConfigAttrib(final EGLConfig config, final int attribute) {
    // Uses the EGL10 API because the config comes as an EGL10 EGLConfig; the query runs against
    // the current display.
    EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
    if (!egl.eglGetConfigAttrib(egl.eglGetCurrentDisplay(), config, attribute, queryBuffer)) {
      GLMoreUtils.checkErrors("[eglGetConfigAttrib] false");
      throw new IllegalStateException("Can not get EGL config attribute " + Integer.toHexString(attribute));
    }
    GLMoreUtils.checkErrors("[eglGetConfigAttrib] true");
    return queryBuffer[0];
  }

  private void checkConfig(final EGLConfig config) {
    int redSize = getConfigAttrib(config, EGL10.EGL_RED_SIZE);
    if (redSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL red size " + redSize);
    }

    int greenSize = getConfigAttrib(config, EGL10.EGL_GREEN_SIZE);
    if (greenSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL green size " + greenSize);
    }

    int blueSize = getConfigAttrib(config, EGL10.EGL_BLUE_SIZE);
    if (blueSize != 8) {
      throw new IllegalArgumentException("Unsupported EGL blue size " + blueSize);
    }

    int renderableType = getConfigAttrib(config, EGL10.EGL_RENDERABLE_TYPE);
    // Passes when either the ES2 bit or the ES3 bit is set, e.g. a mask holding only the ES3 bit
    // is accepted.
    if ((renderableType & (EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR)) == 0) {
      throw new IllegalArgumentException("Unsupported EGL renderable type " + Integer.toHexString(renderableType));
    }
  }

  public void notifyDirty() {
    dirtyListener.onDirty(this);
  }

  @Override
  public void onDraw(final GL10 gl, final int fbo) {
    Log.d(TAG, "[onDraw] start");
    GLMoreUtils.reportErrors("[onDraw] start");

    // Checks run in order: not released, context created, same thread as setup, same EGL context
    // as setup.
    ensureNotReleased();
    checkContextCreated();
    checkThread();
    checkContextUnchanged();

    // Saves the caller's framebuffer binding so it can be restored after drawing.
    GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, queryBuffer, 0);
    GLMoreUtils.checkErrors("[glGetIntegerv] GL_FRAMEBUFFER_BINDING");
    final int oldFbo = queryBuffer[0];
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
    GLMoreUtils.checkErrors("[glBindFramebuffer]");

    // Framebuffer 0 is the default one, which has no texture attachment to check, so only other
    // targets are validated.
    if (fbo != 0) {
      checkFramebufferFormat();
    }

    Runnable runnable;
    // Drains queued tasks before the frame so their GL calls run with the context current and the
    // target bound; a task queued while draining is still polled in this loop.
    for (; ; ) {
      runnable = pendingTasks.poll();
      if (runnable == null) {
        break;
      } else {
        runnable.run();
      }
    }

    renderer.onDrawFrame(gl);

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFbo);

    GLMoreUtils.reportErrors("[onDraw] end");
    Log.d(TAG, "[onDraw] end");
  }

  private void checkFramebufferFormat() {
    GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE, queryBuffer, 0);
    GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] OBJECT_TYPE");
    if (queryBuffer[0] != GLES20.GL_TEXTURE) {
      throw new IllegalArgumentException("Framebuffer isn't bound with a texture");
    }

    // The per-channel size queries use ES 3.0 enums, so they run only on a version 3 context.
    if (clientVersion == 3) {
      GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_RED_SIZE, queryBuffer, 0);
      GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] RED_SIZE");
      if (queryBuffer[0] != 8) {
        throw new IllegalArgumentException("Framebuffer's red size is not 8.");
      }

      GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_GREEN_SIZE, queryBuffer, 0);
      GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] GREEN_SIZE");
      if (queryBuffer[0] != 8) {
        throw new IllegalArgumentException("Framebuffer's green size is not 8.");
      }

      GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_FRAMEBUFFER_ATTACHMENT_BLUE_SIZE, queryBuffer, 0);
      GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] BLUE_SIZE");
      if (queryBuffer[0] != 8) {
        throw new IllegalArgumentException("Framebuffer's blue size is not 8.");
      }
    }
  }

  private void checkContextCreated() {
    if (!contextCreated) {
      throw new IllegalStateException("Doesn't ever call #onEGLContextCreated()");
    }
  }

  private void checkThread() {
    if (Thread.currentThread() != renderThread) {
      throw new IllegalStateException("Calling thread is different from the one that called #onEGLContextCreated()");
    }
  }

  private void checkContextUnchanged() {
    EGLContext current = EGL14.eglGetCurrentContext();
    if (current == EGL14.EGL_NO_CONTEXT) {
      GLMoreUtils.reportErrors("[eglGetCurrentContext]");
      throw new IllegalStateException("EGL_NO_CONTEXT");
    } else {
      GLMoreUtils.checkErrors("[eglGetCurrentContext]");
    }

    // Compares native handles rather than wrapper objects, so two wrappers for the same context
    // match.
    if (current.getNativeHandle() != eglContext.getNativeHandle()) {
      throw new IllegalStateException("EGL context changed without calling #onEGLContextCreated()");
    }
  }

  @Override
  public void onEGLContextCreated(final GL10 gl, final EGLConfig config) {
    Log.d(TAG, "[onEGLContextCreated] start");
    GLMoreUtils.reportErrors("[onEGLContextCreated] start");

    ensureNotReleased();

    // A second call is allowed and reinitializes the renderer with the new context, after a
    // warning.
    if (contextCreated) {
      Log.w(TAG, "EGL context lost?");
    }

    // Once a thread is recorded, only that thread may set up a new context.
    if (renderThread != null) {
      if (!(Thread.currentThread() == renderThread)) {
        throw new IllegalStateException("Calling thread is different from the last call");
      }
    }

    int version = queryClientVersion();
    if (version != 2 && version != 3) {
      throw new IllegalArgumentException("Unsupported EGL context client version " + version);
    }

    checkConfig(config);

    // State is recorded only after every check has passed; contextCreated is set last, so onDraw
    // rejects a half-finished setup.
    renderThread = Thread.currentThread();
    clientVersion = version;
    eglContext = EGL14.eglGetCurrentContext();
    renderer.onSurfaceCreated(gl, config);

    GLMoreUtils.reportErrors("[onEGLContextCreated] end");
    contextCreated = true;
    Log.d(TAG, "[onEGLContextCreated] end");
  }

  private int queryClientVersion() {
    EGLDisplay display = EGL14.eglGetCurrentDisplay();

    if (display == EGL14.EGL_NO_DISPLAY) {
      GLMoreUtils.reportErrors("[eglGetCurrentDisplay]");
      throw new IllegalStateException("EGL_NO_DISPLAY");
    } else {
      GLMoreUtils.checkErrors("[eglGetCurrentDisplay]");
    }

    EGLContext context = EGL14.eglGetCurrentContext();
    if (context == EGL14.EGL_NO_CONTEXT) {
      GLMoreUtils.reportErrors("[eglGetCurrentContext]");
      throw new IllegalStateException("EGL_NO_CONTEXT");
    } else {
      GLMoreUtils.checkErrors("[eglGetCurrentContext]");
    }

    // Writes the context's client version into queryBuffer, which is returned below.
    if (!EGL14.eglQueryContext(display, context, EGL14.EGL_CONTEXT_CLIENT_VERSION, queryBuffer, /* offset */ 0)) {
      GLMoreUtils.checkErrors("[eglQueryContext] false");
      throw new IllegalStateException("Can not get EGL context client version.");
    } else {
      GLMoreUtils.checkErrors("[eglQueryContext] true");
    }

    return queryBuffer[0];
  }

  @Override
  public void setOnDirtyListener(final OnDirtyListener dirtyListener) {
    // Null is rejected; pass OnDirtyListener.NOP to clear the listener.
    this.dirtyListener = Objects.requireNonNull(dirtyListener);
  }

  @Override
  public void release(final GL10 gl) {
    // Repeated calls do nothing; after release, onDraw and onEGLContextCreated throw through
    // ensureNotReleased.
    if (released) {
      return;
    }

    released = true;
    renderer.destroy();
  }

  /**
   * The task runs on the render thread at the start of the next onDraw, before the frame is drawn.
   */
  public void runOnDraw(final Runnable runnable) {
    pendingTasks.add(runnable);
  }
}
