package com.renvivel.syvera.ymk.video;

import com.renvivel.common.utility.Log;

 /**
  * Sends every encoder error to the current recording listener and logs it. The listener is read
  * at each event, so it may change between events.
  */
 class RecordingErrorForwarder implements LiveRecordingFilter.ErrorListener, LiveRecordingFilter.EventListener
{

	final VideoCtrl videoCtrl;

	@Override
	public void onFrameEncoded(long remainTime)
	{
		VideoCtrl.getRecordingListener(videoCtrl).onFrameEncoded(remainTime);
	}

	@Override
	public void onCreateMuxerFailed(Exception audioInitFail)
	{
		Log.e("VideoCtrl", "cannotCreateMuxer", audioInitFail);
		VideoCtrl.getRecordingListener(videoCtrl).onFailure(audioInitFail);
	}

	public RecordingErrorForwarder(VideoCtrl videoCtrl)
	{
		this.videoCtrl = videoCtrl;
	}

	@Override
	public void onConfigureVideoEncoderFailed(Exception videoInitFail)
	{
		Log.e("VideoCtrl", "cannotConfigureVideoEncoder", videoInitFail);
		VideoCtrl.getRecordingListener(videoCtrl).onFailure(videoInitFail);
	}

	@Override
	public void onConfigureAudioEncoderFailed(Exception audioInitFail)
	{
		Log.e("VideoCtrl", "cannotConfigureAudioEncoder", audioInitFail);
		VideoCtrl.getRecordingListener(videoCtrl).onFailure(audioInitFail);
	}

	@Override
	public void onGetVideoOutputBufferFailed(Exception fetchVideoFail)
	{
		Log.e("VideoCtrl", "cannotGetVideoOutputBuffer", fetchVideoFail);
		VideoCtrl.getRecordingListener(videoCtrl).onFailure(fetchVideoFail);
	}

	@Override
	public void onAudioNotInitialized(Exception initAudioFail)
	{
		Log.e("VideoCtrl", "audioIsNotInitialized", initAudioFail);
		VideoCtrl.getRecordingListener(videoCtrl).onFailure(initAudioFail);
		// Set only after the listener has been notified. It stays true until clearRecordingState.
		VideoCtrl.setAudioInitFailed(videoCtrl, true);
	}
}
