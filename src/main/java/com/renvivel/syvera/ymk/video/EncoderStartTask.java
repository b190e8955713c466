package com.renvivel.syvera.ymk.video;

import android.opengl.EGL14;

 class EncoderStartTask implements Runnable {

	final LiveRecordingFilter filter;
	final int width;
	final int height;

	public EncoderStartTask(LiveRecordingFilter filter, int width, int height)
	{
		this.filter = filter;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		int useWidth = width;
		int useHeight = height;
		// Without a valid requested size, fall back to the filter's own size.
		if (useWidth <= 0 || useHeight <= 0)
		{
			useWidth = LiveRecordingFilter.getWidth(filter);
			useHeight = LiveRecordingFilter.getHeight(filter);
		}
		// Both sides are adjusted through toEncoderSize before the encoder starts.
		useWidth = LiveRecordingFilter.toEncoderSize(useWidth);
		useHeight = LiveRecordingFilter.toEncoderSize(useHeight);

		// Must run on the GL thread, because the encoder is given the EGL context that is current
		// on the calling thread.
		LiveRecordingFilter.getEncoder(filter).start(useWidth, useHeight, EGL14.eglGetCurrentContext());
		filter.applyRecordingSetup(LiveRecordingFilter.getRecordingSetup(filter));
		LiveRecordingFilter.onEncoderStarted(filter);
	}
}
