package com.aldabex.mobile.fortersdk;

/**
 * This class defines the set of response codes passed to an
 * onResult(code, data) handler.
 */
public abstract class ErrorCode {

	// *** ------------------ Reported response codes --------------------- *
	// Note: These error codes map to the 'code' attribute of callbacks reported
	//	onResult(final int code, final Object attributes);
	public static final int STARTED = 1 ;
	public static final int FAILED = 2;
	public static final int EVENT_QUEUED = 3;
	public static final int INVALID_CONFIGURATION = 4;

	/**
	 * Lists every code that onResult can report: 1 started, 2 failed, 3 event queued.
	 */
	public static final int[] CODES = {STARTED, FAILED, EVENT_QUEUED};
}
