package com.renvivel.syvera.ymk.video;

 /**
  * Ignores all events. It is used so the listener field is never null.
  */
 final class NopRecordingListener implements VideoCtrl.RecordingListener
{
	@Override
	public void onFailure(Throwable throwable)
	{
	}

	@Override
	public void onFrameEncoded(long remainingTime)
	{
	}
}
