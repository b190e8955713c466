package com.renvivel.syvera.ymk.video;

import com.torletro.clgpuimage.FrameSource.OnFrameAvailableListener;

import java.io.File;

public final class RecordingController
{
	private final LiveRecordingFilter filter;
	/**
	 * Starts as UNKNOWN. toggleEncoding ignores UNKNOWN, so a start is only possible after the
	 * state has been set to STOP.
	 */
	private RecordingState state;
	private StateCallback callback;
	private LiveRecordingFilter.ConfigKey listener;

	public void setListener(LiveRecordingFilter.ConfigKey listener)
	{
		this.listener = listener;
	}

	public void resetState()
	{
		this.state = RecordingState.UNKNOWN;
	}

	public void addErrorListener(LiveRecordingFilter.ErrorListener listener)
	{
		filter.addErrorListener(listener);
	}

	public void addEventListener(LiveRecordingFilter.EventListener listener)
	{
		filter.addEventListener(listener);
	}

	public RecordingController(File cacheDir) {
		filter = new LiveRecordingFilter(cacheDir);
		resetState();
	}

	private void startEncoding() {
		state = RecordingState.START;
		filter.startRecording(listener);
		if (callback != null) {
			callback.onStart();
		}
	}

	private void pauseEncoding() {
		state = RecordingState.PAUSE;
		filter.pauseRecording();
	}

	private void resumeEncoding() {
		state = RecordingState.RESUME;
		filter.resumeRecording();
	}

	private void stopEncoding() {
		state = RecordingState.STOP;
		filter.stopRecording();
	}

	/**
	 * Cycle: STOP goes to START, START or RESUME go to PAUSE, and PAUSE goes to RESUME. UNKNOWN
	 * does nothing.
	 */
	public void toggleEncoding() {
		if (state == RecordingState.STOP) {
			startEncoding();
		} else if (state == RecordingState.START || state == RecordingState.RESUME) {
			pauseEncoding();
		} else if (state == RecordingState.PAUSE) {
			resumeEncoding();
		}
	}

	public void finishEncoding() {
		stopEncoding();
		if (callback != null) {
			callback.onStop();
		}
	}

	public void stopAndResetEncoding()
	{
		// Unlike finishEncoding, this does not fire onStop and leaves the state UNKNOWN.
		stopEncoding();
		resetState();
	}

	public RecordingState getState() {
		return state;
	}

	public void flush()
	{
		filter.onPreviewStarted();
	}

	public boolean isAudioStarted()
	{
		return filter.isAudioStarted();
	}

	public LiveRecordingFilter getFilter()
	{
		return filter;
	}

	public OnFrameAvailableListener getFrameListener()
	{
		// The filter itself receives the camera frames.
		return filter;
	}

	public interface StateCallback {
		public void onStart();

		public void onStop();
	}

	public enum RecordingState {
		START,
		PAUSE,
		RESUME,
		STOP,
		UNKNOWN;

		public boolean isActive()
		{
			// PAUSE is not active, so callers pause only while frames are being encoded.
			return this == START || this == RESUME;
		}

		public boolean isUnknown()
		{
			return this == UNKNOWN;
		}

	}
}
