package com.renvivel.syvera.ymk.video;

import android.opengl.EGLContext;

 /**
  * Must run where the renderer's surface may be rebuilt for the given context and size.
  */
 class SurfaceUpdateTask implements Runnable {

	final LiveRecordingFilter.SurfaceOwner owner;
	final EGLContext eglContext;
	final int width;
	final int height;

	public SurfaceUpdateTask(LiveRecordingFilter.SurfaceOwner owner, EGLContext eglContext, int width, int height)
	{
		this.owner = owner;
		this.eglContext = eglContext;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		owner.renderer.updateSurface(eglContext, width, height, true);
	}
}
