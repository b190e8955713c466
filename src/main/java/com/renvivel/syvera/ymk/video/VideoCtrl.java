package com.renvivel.syvera.ymk.video;

import com.torletro.clgpuimage.FrameSource.OnFrameAvailableListener;

import java.io.File;

public final class VideoCtrl
{

	private final RecordingController recorder;
	private volatile boolean audioInitFailed;
	/**
	 * Never null. It falls back to NOP so that forwarded events need no null check. Volatile
	 * because encoder callbacks may arrive on other threads.
	 */
	private volatile RecordingListener recordingListener = RecordingListener.NOP;

	public static RecordingListener getRecordingListener(VideoCtrl videoCtrl)
	{
		return videoCtrl.recordingListener;
	}

	public static boolean setAudioInitFailed(VideoCtrl videoCtrl, boolean audioInitFailed)
	{
		videoCtrl.audioInitFailed = audioInitFailed;
		return audioInitFailed;
	}

	private void setupListeners()
	{
		final RecordingErrorForwarder forwarder = new RecordingErrorForwarder(this);
		recorder.addEventListener(forwarder);
		recorder.addErrorListener(forwarder);
	}

	public VideoCtrl(File cacheDir)
	{
		recorder = new RecordingController(cacheDir);
		setupListeners();
	}

	private void togglePause()
	{
		pauseIfRecording();
	}

	private void clearRecordingState()
	{
		audioInitFailed = false;
		stopAndReset();
		recordingListener = RecordingListener.NOP;
	}

	private void toggleRecording()
	{
		// From STOP or UNKNOWN, finishEncoding first forces the state to STOP, so the toggle that
		// follows always starts encoding. From START or RESUME it pauses, and from PAUSE it
		// resumes.
		if (recorder.getState() == RecordingController.RecordingState.STOP || recorder.getState().isUnknown())
		{
			stopRecording();
		}
		recorder.toggleEncoding();
	}

	private void pauseIfRecording()
	{
		if (getRecordingState().isActive())
		{
			recorder.toggleEncoding();
		}
	}

	private void stopAndReset()
	{
		recorder.stopAndResetEncoding();
	}

	private RecordingController.RecordingState getRecordingState()
	{
		return recorder.getState();
	}

	private void stopRecording()
	{
		recorder.finishEncoding();
	}

	private void resetState()
	{
		recorder.resetState();
	}

	public OnFrameAvailableListener getOnFrameAvailableListener()
	{
		return recorder.getFrameListener();
	}

	public LiveRecordingFilter getVideoFilter()
	{
		return recorder.getFilter();
	}

	public void initEncodingConfig(String savePath, int width, int height, int frameRate, int videoBitRate)
	{
		recorder.setListener(new LiveRecordingFilter.EncodingConfigBuilder().setOutputPath(savePath).setVideoSize(width, height).setFrameRateAndBitRate(frameRate, videoBitRate).build());
	}

	public boolean isAudioInitFail()
	{
		return audioInitFailed;
	}

	public boolean isAudioStarted()
	{
		return recorder.isAudioStarted();
	}

	public void onPreviewStarted()
	{
		recorder.flush();
	}

	public void resetAllState()
	{
		// Ends in UNKNOWN in every case. The state passes through STOP on the way, which fires the
		// stop callback if one is set.
		if (!getRecordingState().isUnknown())
		{
			togglePause();
			clearRecordingState();
		}

		stopRecording();
		resetState();
	}

	public void startRecording(RecordingListener recordingListener)
	{
		// A null listener is replaced by NOP.
		this.recordingListener = recordingListener == null ? RecordingListener.NOP : recordingListener;
		toggleRecording();
	}

	public interface RecordingListener
	{
		public void onFailure(Throwable throwable);

		public void onFrameEncoded(long remainingTime);

		public static final RecordingListener NOP = new NopRecordingListener();
	}

}
