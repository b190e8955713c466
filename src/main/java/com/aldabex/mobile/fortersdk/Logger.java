package com.aldabex.mobile.fortersdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class provides thread-safe access to the SDK functionality provided by <code>DeviceIds</code>.
 * It runs the calls (enqueue, activityEvent and reportError) on an {@link ExecutorService},
 * so that the SDK can be used safely from within all contexts.
 */
public final class Logger implements ResultCallback
{
	public static final Logger INSTANCE = new Logger();
	public static DeviceIds deviceIds()
	{
		return DeviceIds.getInstance();
	}

	/**
	 * DESTROYED, ERROR and INVALID_CONF are terminal for isStopped. Only ACTIVE lets queued work
	 * run.
	 */
	public enum SdkState
	{
		STARTING,
		ACTIVE,
		INVALID_CONF,
		ERROR,
		DESTROYED
	}

	public volatile SdkState state = SdkState.STARTING;
	public final ReentrantLock stateLock = new ReentrantLock();

	/**
	 * Result delivery is moved onto the executor so listeners never run on the caller's thread.
	 */
	@Override
	public void onResult(final int code, final Object data) {
		if (isStopped()) {
			return;
		}

		if (DeviceIds.getInstance() == null) {
			return;
		}
		executor.execute(new Runnable() {
			 @Override
			 public void run() {
				 try {
					 deviceIds().onResult(code, data);
				 } catch (Throwable e) {
					 Logger2.logError();
				 }
			 }
		 });
	}

	public static Logger getInstance()
	{
		return INSTANCE;
	}

	public static void setState(Logger logger, SdkState newState)
	{
		logger.updateState(newState);
	}

	public final ExecutorService executor = EventUtils.newExecutor();

	public void updateState(SdkState newState)
	{
		stateLock.lock();
		state = newState;
		stateLock.unlock();
	}

	public SdkState getState()
	{
		stateLock.lock();
		SdkState value = state;
		stateLock.unlock();
		return value;
	}

	public boolean isStopped()
	{
		// Each getState call locks separately; the state can change between the three reads.
		return getState() == SdkState.DESTROYED
		       || getState() == SdkState.ERROR
		       || getState() == SdkState.INVALID_CONF;
	}

    /**
     * Notifies the SDK of an activity lifecycle event (e.g. onResume(), onPause(), etc.).
     *
     * @param activity An Android activity context.
     * @param event A defined lifecycle event from the Android SDK lifecycle, as implemented by
     * {@link com.aldabex.mobile.fortersdk.LifecycleEvent}.
     */
    public void onLifecycleEvent(final LifecycleEvent event, final Activity activity, final Bundle savedInstanceState)
    {
		// Pause flags are updated synchronously, before the stopped check, so they stay current
		// even while the SDK is stopped.
		switch (event) {
			case ON_STARTED:
				LifecycleState.getInstance().setPaused(true);
				break;
			case ON_PAUSED:
				LifecycleState.getInstance().setPaused(false);
				break;
			default:
				break;
		}

		if (isStopped()) {
			return;
		}

    	executor.execute(new Runnable()
         {
             @Override
             public void run()
             {
				 // The state is checked again when the task runs, since it may have changed after
				 // the task was queued.
				 if (isActive(Logger.this)) {
					 final DeviceIds deviceIds = deviceIds();
					 final LifecycleEvent evt = event;
					 final Activity ctx = activity;

					 try {
						 if (ctx == null) {
							 Logger2.logInfo();
							 return;
						 }
						 deviceIds.handleLifecycleEvent(evt, ctx.getApplicationContext());
						 if (evt.equals(LifecycleEvent.ON_RESUMED)) {
							 EventGenerator.sendReferralEvent(ctx.getIntent());
						 }
					 } catch (Throwable e) {
						 deviceIds.reportError(String.format("AldabexClient::activityEvent(withActivity) -> got exception: %s", e.getMessage()), null);
					 }
				 }
             }
         });
    }

    /**
     * Reports an SDK-level error.
     *
     * @param msg A <code>String</code> description of the error to be reported.
     */
    public void reportError(final String msg)
    {
		if (isStopped()) {
			return;
		}

		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (isActive(Logger.this)) {
					deviceIds().reportError(msg, null);
				}
			}
		});
    }

	public void reportError(final String msg, final String eventData)
	{
		if (isStopped()) {
			return;
		}

		executor.execute(new Runnable()
        {
             @Override
             public void run()
             {
                 if (isActive(Logger.this)) {
                     deviceIds().reportError(msg, eventData);
                 }
             }
        });
	}

	/**
     * Reports an event for further processing. Calling this method does not block, and
     * returns immediately.
     *
     * @param event An <code>EventData</code> data object to be reported.
     */
    public boolean enqueue(final EventData event)
    {
		if (isStopped()) {
			return false;
		}

        executor.execute(new Runnable()
         {
             @Override
             public void run()
             {
				 if (isActive(Logger.this)) {
					 deviceIds().enqueue(event, true);
				 }
             }
         });
		return true;
	}

	/**
	 * Reports an event (enqueues it) from the executor.
	 *
	 * @param event An <code>EventData</code> data object to be reported.
	 */
	public boolean enqueueDeferred(EventData event) {
		if (isStopped()) {
			return false;
		}

		executor.execute(new Runnable() {
			@Override
			public void run() {

				if (isActive(Logger.this)) {
					deviceIds().enqueue(event, true);
				}
			}
		});
		return true;
	}

	/**
	 * An analytics flush (FlushTask) counts as in progress for 1500 ms after it ran.
	 */
	public boolean isFlushing() {
		return System.currentTimeMillis() < deviceIds().lastFlushTime + 1500;
	}

	public static boolean isActive(Logger parent) {
		return parent.getState() == SdkState.ACTIVE;
	}
}
