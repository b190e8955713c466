/*
 * Contract for a renderer run inside another component's GL loop. It is set up when the EGL
 * context exists, draws into a given framebuffer object each frame, frees its GL resources on
 * release, and asks for a redraw through OnDirtyListener.
 */
package com.renvivel.syvera;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws into a framebuffer that the caller owns, on the caller's EGL context and thread.
 */
public interface FramebufferRenderer {
  void onEGLContextCreated(GL10 gl, EGLConfig config);

  void onDraw(GL10 gl, int fbo);

  void release(GL10 gl);

  void setOnDirtyListener(OnDirtyListener dirtyListener);

  /** Told when the renderer has a new frame to draw. */
  interface OnDirtyListener {
    /**
     * Ignores notifications; usable as a non-null default listener.
     */
    OnDirtyListener NOP = renderer -> { };

    void onDirty(FramebufferRenderer renderer);
  }
}
