/*
 * Holds the SDK's shared runtime state in one static instance and moves events from callers to the
 * network. init applies and validates a configuration, binds a weakly held application context,
 * and creates the event buffer, a background handler thread and a request manager. checkState is
 * consulted before queueing, reporting, dispatching and starting services, and the first time it
 * passes it starts the connectivity, location and display services. enqueue stores events in the
 * buffer, notifies registered listeners and may post a delayed flush on the handler, while
 * dispatchEvent routes one event by its name to the request manager. resolveDeviceId derives one
 * device identifier and caches it.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.SdkConfig;
import app.aldabex.LocationTracker;

/**
 * This class contains the core logic of the SDK.
 */
public final class DeviceIds implements ResultCallback
{
	/**
	 * Built eagerly at class load; getInstance and Logger.deviceIds both return this object, so
	 * every field below is state shared by all callers.
	 */
	public static final DeviceIds INSTANCE = new DeviceIds();

	public static DeviceIds getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Raw WeakReference to the application context; getContext casts on read and returns null once
	 * the referent has been collected.
	 */
	public WeakReference contextRef = null;
	public ConfigHolder configHolder = null;
	public SdkConfig config = null;
	public RequestManager requestManager = null;
	public ConnectivityReceiver connectivityReceiver = null;
	public LocationTracker locationTracker = null;
	public DisplayMonitor displayMonitor = null;
	/**
	 * Epoch millis set at the end of first-time init; the negative default makes checkState fail
	 * until then.
	 */
	public long startTime = -1;

	public EventBuffer eventBuffer = null;
	/**
	 * Read and written through synchronized methods; true while a delayed flush is pending on
	 * handler, so enqueue posts at most one at a time.
	 */
	public boolean flushScheduled = false;
	public boolean started = false;
	/**
	 * Set once the default device events have been sent, so enqueue triggers them a single time.
	 */
	public boolean appActiveTriggered = false;

	public final List<ResultCallback> listeners = new ArrayList<>();

    public HandlerThread handlerThread = null;
	public Handler handler = null;
	public String deviceId = null;
	/**
	 * Epoch millis of the last FlushTask run; FlushTask writes it and uses it to throttle, and
	 * Logger.isFlushing reads it.
	 */
	public long lastFlushTime = 0;
	public final ConnectionState connectionState = new ConnectionState();

	/**
	 * Whether the device was online at the last connectivity broadcast.
	 */
	public static final class ConnectionState
	{
		/**
		 * volatile so a write made on one thread is seen by readers on other threads without
		 * locking.
		 */
		public volatile boolean connected = true;

		public boolean isConnected() {
			return connected;
		}

		public void setConnected(boolean connected) {
			this.connected = connected;
		}
	}

	/**
	 * Back online: the events buffered meanwhile are sent.
	 */
	public void onConnectionRestored()
	{
		flushBuffer();
	}

	@Override
	public void onResult(final int code, final Object data)
	{
		// Listeners are called in list order on the caller's thread; an exception from one ends
		// the loop, so the later listeners miss that result.
		if (!EventUtils.isEmpty(listeners)) {
			try {
				for (final ResultCallback cb : listeners) {
					cb.onResult(code, data);
				}
			} catch (Exception exception) {
				exception.getMessage();
				Logger2.logError();
			}
		}
	}

	/**
	 * Returns true only when the fix passed every check and was handed to EventGenerator; false
	 * for an invalid SDK state, an unbound context or an out-of-range value.
	 */
	public boolean reportLocation(Location location) {
		final Context context = getContext();
		if (!checkState(false) ||
				context == null ||
				location == null) {
			return false;
		}

		final float accuracy = location.getAccuracy();

		// Accuracy must be finite and non-negative, e.g. -1 or NaN rejects the fix.
		if (accuracy < 0 || Float.isNaN(accuracy) || Float.isInfinite(accuracy)) {
			return false;
		}

		if (Double.isInfinite(location.getLatitude())) {
			return false;
		}

		if (Double.isInfinite(location.getLongitude())) {
			return false;
		}

		// Bounds are inclusive: latitude 90 passes and 90.5 fails; longitude likewise up to plus
		// or minus 180.
		if (location.getLatitude() < -90 || location.getLatitude() > 90) {
			return false;
		}
		if (location.getLongitude() < -180 || location.getLongitude() > 180) {
			return false;
		}

		EventGenerator.sendLocationEvent(context, location);

		return true;
	}

	public void startLocationTracking(Context context)
	{
		// A created tracker is never set back to null, so it is started at most once.
		if (locationTracker != null) {
			// location tracking has already been started
			return;
		}

		if (!checkState(false))
		{
			return;
		}

		SdkConfig localConfig = config;
		// Without the opt-in no tracker is made and the field stays null, so a later call under a
		// different config can still start tracking.
		if (localConfig != null &&
		    localConfig.isShouldRegisterForLocationUpdates()) {
			this.locationTracker = new LocationTracker();
			this.locationTracker.requestLocationUpdates(context, config.getLocationRefreshRatioSeconds(), config.getLocationRefreshRatioMeters());
		}
	}

	public void handleLifecycleEvent(final LifecycleEvent event, final Context context)
	{
		try {
			switch(event) {
				case ON_RESUMED:
					// A context that was never bound or has been collected is rebound here, which
					// also replaces the request manager through resetState.
					if (getContext() == null) {
						resetState(context);
					}
					if (LifecycleState.getInstance().canSend()) {
						EventGenerator.onActivityResumed(context);
						Logger2.logInfo();
					}
					LifecycleState.getInstance().setPaused(true);
					break;
				case ON_PAUSED:
					LifecycleState.getInstance().setPaused(false);
					break;
			}
		} catch (Exception e) {
			reportError(String.format("AldabexClient::activityEvent(withContext) -> got exception: %s", e.getMessage()), null);
		}
	}

	public synchronized String resolveDeviceId(final Context context)
	{
		// The first call fixes the id for the life of the instance; the method is synchronized, so
		// concurrent first calls compute it only once.
		if (deviceId == null) {
			final String imei = DeviceIdentifiers.getImei(context);

			// The two fixed IMEI strings are treated like an empty one and fall through to the
			// Android ID.
			if (!TextUtils.isEmpty(imei) &&
				!("000000000000000").equals(imei) &&
				!("012345678912345").equals(imei))
			{
				// The leading digit records the source: 1 IMEI, 2 Android ID, 4 installation id, 9
				// none found; the rest is EventUtils.encodeId of that value.
				deviceId = new StringBuilder().append("1").append(EventUtils.encodeId(imei)).toString();
			}
			else
			{
				final String androidId = DeviceIdentifiers.getAndroidId(context);
				if (!TextUtils.isEmpty(androidId))
				{
					deviceId = new StringBuilder().append("2").append(EventUtils.encodeId(androidId)).toString();
				}
				else
				{
					final String installationId = DeviceIdentifiers.getInstallationId(context);
					if (!TextUtils.isEmpty(installationId))
					{
						deviceId = new StringBuilder().append("4").append(EventUtils.encodeId(installationId)).toString();
					}
					else
					{
						// Encodes the constant "failure", so every device without any identifier
						// gets the same id.
						deviceId = new StringBuilder().append("9").append(EventUtils.encodeId("failure")).toString();
					}
				}
			}
		}

		return deviceId;
	}

	public synchronized void setFlushScheduled(final boolean scheduled)
	{
		flushScheduled = scheduled;
	}

    /**
     * init is a blocking method
     * @param context - Context
	 * @param configHolder - ConfigHolder - parameters for the initiation process
     */
    public boolean init(final Context context, final ConfigHolder configHolder)
	{
		// Each early failure reports FAILED to the listeners before returning false.
		if (context == null || context.getApplicationContext() == null) {
			Logger2.logMessage("AldabexClient", "Failed to initiate SDK -> context was null");
			onResult(ErrorCode.FAILED, null);
			return false;
		}

		if (configHolder == null) {
			Logger2.logMessage("AldabexClient", "Failed to initiate SDK -> configuration was null");
			onResult(ErrorCode.FAILED, null);
			return false;
		}

		if (!applyConfig(configHolder)) {
			Logger2.logMessage("AldabexClient", "Failed to initiate SDK -> failed updating conf internally");
			onResult(ErrorCode.FAILED, null);
			return false;
		}

		// Rebinds the context and request manager on every init, first or repeated.
		resetState(context.getApplicationContext());

		// On first init this check fails because startTime is still -1 and eventBuffer is null; on
		// a repeat call everything exists, so only the pending events are flushed.
		if (checkState(true)) {
			// try to send all pending events
			final EventBuffer buffer = this.eventBuffer;
			Logger2.logVerbose();
			buffer.flush();
			Logger2.logWarning();
		} else {
			this.contextRef = new WeakReference<>(context.getApplicationContext());
			this.requestManager = new RequestManager();
			try {
				// If construction throws, eventBuffer stays null and checkState keeps failing, so
				// no event can be queued.
				this.eventBuffer = new EventBuffer();
			} catch (Throwable e) {
				String.format("AldabexClient::initHelpers() -> got exception while creating new events_buffer!! : %s", e.getMessage());
				Logger2.logError();
			}

			try {
				// The handler posts to this thread's looper; enqueue schedules its delayed flushes
				// there.
				this.handlerThread = new HandlerThread("AldabexClient");
				this.handlerThread.start();
				this.handler = new Handler(handlerThread.getLooper());
			} catch (Throwable e) {
				final String message = String.format("AldabexClient::initHelpers() -> got exception while creating new handlerThread!! : %s", e.getMessage());
				Logger2.logError();
				reportError(message, null);
			}
			// startTime is the last field checkState needs; the services are then started
			// directly.
			this.startTime = System.currentTimeMillis();
			Logger2.logInfo();
			startServices();
		}
		return true;
	}

	public boolean enqueue(final EventData event, final boolean enableAutoFlush)
	{
		// Returns false only for an invalid state; after that it returns true even when adding or
		// scheduling threw, since those errors are reported or logged instead.
		if (!checkState(false)) {
			return false;
		}

		try {
			eventBuffer.add(event);

			// notify queue success
			onResult(ErrorCode.EVENT_QUEUED, event);

			// The default device events are triggered by the first queued event that is neither a
			// network event nor an ACCOUNT_ID_ADDED or APP_ACTIVE track event.
			if (!appActiveTriggered) {
				try {
					if (!(event instanceof NetworkEvent) &&
						!(event instanceof NetworkEvent2)) {
						boolean shouldTriggerAppActiveEventsForEventType = false;
						if (event instanceof TrackEvent) {
							switch (((TrackEvent) event).trackType) {
								case ACCOUNT_ID_ADDED:
								case APP_ACTIVE:
									shouldTriggerAppActiveEventsForEventType = true;
									break;
								default:
									break;
							}
						}
						if (!shouldTriggerAppActiveEventsForEventType) {
							//only trigger default (app active) events once
							final Context context = getContext();
							if (context != null && !appActiveTriggered) {
								appActiveTriggered = true;
								EventGenerator.sendDeviceEvents(context);
							}
						}
					}
				} catch (Exception e) {
					reportError("Failed to check for shouldTriggerAppActiveEventsForEventType", e.getMessage());
				}
			}
		} catch (Exception e) {
			reportError(String.format("Failed to queue event, got ex: %s", e.getMessage()), null);
		}

		// Auto flush needs all of: the caller asked for it, no explicit-flushing config, no flush
		// already pending, LifecycleState.isSendable false and a valid state.
		if (enableAutoFlush &&
			config != null &&
			!config.isExplicitBufferFlushing() &&
			!isFlushScheduled() && !LifecycleState.getInstance().isSendable() &&
			checkState(false))
		{
			try {
				final Context context = getContext();

				// queue flush buffer
				if (config.getNetworkSubmitIntervalSeconds() > 0 &&
					eventBuffer.queue != null &&
					eventBuffer.queue.size() > 0 &&
					context != null)
				{
					// Set before posting so an enqueue in the meantime does not post a second
					// flush.
					setFlushScheduled(true);

					final int millis = config.getNetworkSubmitIntervalSeconds() * 1000; // convert seconds to milliseconds
					// postAtTime is measured on the uptimeMillis clock, which does not advance in
					// deep sleep, and returns false when the looper is quitting.
					if (!handler.postAtTime(
							new Runnable()
							{
								@Override
								public void run()
								{
									if (!checkState(false)) {
										Logger2.logError();
										return;
									}

									flushBuffer();

									// Cleared after the flush so a later enqueue can schedule the
									// next one.
									setFlushScheduled(false);

									Logger2.logInfo();
								}
							},
							SystemClock.uptimeMillis() + millis))
					{
                        // The runnable could not be posted, so the flag is cleared and the buffer
                        // flushed at once.
                        abortFlush();
                    } else {
                        "Scheduled a 'flushBuffer' alarm to fire within millis: ".concat(String.valueOf(millis));
                        Logger2.logInfo();
                    }
				}
			} catch (Throwable e) {
				e.getMessage();
				Logger2.logError();
				// A throw while scheduling also ends in an immediate flush with the flag cleared.
				abortFlush();
			}
		}

		return true;
	}

	public void reportError(final String msg, String eventData)
	{
		// Goes through enqueue with auto flush, then flushes at once so error events do not wait
		// for the submit interval.
		if (!checkState(false)) {
			return;
		}

		enqueue(new ErrorEvent(msg, eventData), true);

        // flush the error events immediately
        flushBuffer();
	}

	/**
	 * Used whenever a delayed flush cannot be scheduled: clears the pending flag and sends the
	 * buffer immediately.
	 */
	public void abortFlush()
	{
		Logger2.logError();
		setFlushScheduled(false);
		flushBuffer();
	}

	public synchronized boolean isFlushScheduled()
	{
		return flushScheduled;
	}

	public synchronized boolean checkState(boolean isForce)
	{
		// All five checks run; isForce only decides whether a missing config or context is logged.
		boolean isValid = true;

		if (this.config == null)
		{
			if (isForce) {
				Logger2.logMessage("AldabexClient", "Aldabex state validation: Configuration cannot be null");
			}
			isValid = false;
		}

		if (this.getContext() == null)
		{
			if (isForce) {
				Logger2.logMessage("AldabexClient", "Aldabex state validation: Context cannot be null");
			}
			isValid = false;
		}

		if (startTime < 0)
		{
			isValid = false;
		}

		if (this.eventBuffer == null)
		{
			isValid = false;
		}

		if (this.requestManager == null)
		{
			isValid = false;
		}

		// startServices sets started before its start methods call checkState again, so this
		// branch runs once and does not recurse.
		if (isValid && !this.started)
		{
			startServices();
		}

		return isValid;
	}

	public synchronized void resetState(Context context)
	{
		this.contextRef = new WeakReference(context);
		this.requestManager = new RequestManager();
	}

	public Context getContext()
	{
		// Null when no context was ever bound or the bound one has been collected.
		if (this.contextRef == null || this.contextRef.get() == null) {
			return null;
		}
		return (Context) this.contextRef.get();
	}

	public void startConnectivityReceiver(Context context)
	{
		if (this.connectivityReceiver != null) {
			// network receivers has already been registered
			return;
		}

		if (!checkState(false)) {
			return;
		}

		// The receiver is assigned before register, so if register throws the field stays set and
		// later calls do not retry.
		try {
			this.connectivityReceiver = new ConnectivityReceiver();
			this.connectivityReceiver.register(context);
		} catch (Exception e) {
			Logger2.logError();
		}
	}

	public void startDisplayMonitor(Context context) {
		// The monitor starts only when the "app/display" rule exists and has a non-empty "actions"
		// array, and only once.
		KeyOverride[] keysOverride = RulesHelper.getRuleValues("app/display");
		if (keysOverride == null) {
			return;
		}
		JSONArray captureDisplayActions = ConfigUtils.getConfigArray(keysOverride, "actions");
		if (EventUtils.isEmptyArray(captureDisplayActions)) {
			return;
		}

		if (displayMonitor != null) {
			return;
		}

		if (!checkState(false)) {
			return;
		}

		try {
			this.displayMonitor = new DisplayMonitor(context, captureDisplayActions);
			this.displayMonitor.register();
		} catch (Throwable e) {
			Logger2.logError();
		}
	}

	public boolean flushBuffer() {
		Logger2.logInfo();
		if (eventBuffer != null) {
			Logger2.logVerbose();
			// The result is the buffer's own flush result; without a buffer this returns false.
			final boolean sendHint = this.eventBuffer.flush();
			if (sendHint) {
				return true;
			}
		}
		return false;
	}

	public void startServices() {
		// Set first, even when the context turns out null, so a failed start is not retried by
		// checkState.
		started = true;
		final Context context = getContext();

		if (context == null) {
			onResult(ErrorCode.FAILED, null);
			return;
		}
		// Each start method returns early if its receiver, tracker or monitor already exists.
		startConnectivityReceiver(context);
		startLocationTracking(context);
		startDisplayMonitor(context);
		onResult(ErrorCode.STARTED, null);
		Logger2.logMessage("AldabexClient", "[AldabexSDK] started successfully");
	}

	public synchronized ConfigHolder getConfigHolder() {
		return this.configHolder;
	}

	public synchronized SdkConfig getSdkConfig() {
		return this.config;
	}

	public synchronized boolean applyConfig(ConfigHolder configHolder) {

		// Returns false for a holder without a config, leaving the fields unchanged, or for one
		// that fails validateConfig, after the fields have already been replaced.
		SdkConfig sdkConfig = configHolder.getConfig();
		if (sdkConfig == null) {
			return false;
		}

		this.configHolder = configHolder;

		this.config = sdkConfig;
		if (!validateConfig(getSdkConfig())) {
			return false;
		}

		// The request manager's static settings and the log level are taken only from a config
		// that passed validation.
		RequestManager.applyConfig(this.config);
		Logger2.setLogLevel(this.config.getLogLevel());

		config.getMerchantId();
		config.getAppId();
		Logger2.logInfo();
		return true;
	}

	/**
	 * Returns false for an invalid state, a missing request manager or a throw while sending;
	 * names not listed below are ignored yet still return true.
	 */
	public boolean dispatchEvent(EventData event) {
		if (!checkState(false)) {
			return false;
		}

		SdkConfig sdkConfig = getSdkConfig();
		validateConfig(sdkConfig);

		try {
			if (this.requestManager == null) {
				Logger2.logError();
				return false;
			}
			String eventName = event.getName();
			switch (eventName) {
				// Error events go to the path held in RequestManager.apiKey instead of a built
				// DATA path.
				case "error":
					final String errorName = event.getName();
					final JSONObject errorJson = requestManager.addCommonFields(event);
					final String errorPath = RequestManager.apiKey;
					Objects.toString(event.getAttributes());
					Logger2.logInfo();
					requestManager.sendRequest(errorName, errorPath, errorJson);
					break;
				case "nav/":
					// The request name gets the event's navPath appended, e.g. "nav/" with navPath
					// "checkout" is sent as "nav/checkout".
					NavigationEvent navigationEvent = (NavigationEvent)event;
					requestManager.sendRequest(
							"nav/" + navigationEvent.navPath,
									RequestManager.buildPath(RequestManager.RequestType.DATA),
							requestManager.addCommonFields(navigationEvent));
					break;
				case "app/files":
				case "app/netstat":
				case "app/display":
				case "app/sensors":
				case "app/location":
				case "app/network2":
				case "app/network_conf":
				case "app/network":
				case "app/track":
				case "app/versions":
					requestManager.sendRequest(
							event.getName(),
							RequestManager.buildPath(RequestManager.RequestType.DATA),
							requestManager.addCommonFields(event));
					break;
				case "app/active":
					// App-active events use sendActiveEvent instead of the common-fields request.
					AppActiveEvent eventTypeAppActive = (AppActiveEvent)event;
                    requestManager.sendActiveEvent(eventTypeAppActive);
					break;
			}
		} catch (Exception e) {
			e.getMessage();
			Logger2.logError();
			return false;
		}
		return true;
	}

	// Ids must be set, numeric settings must not be negative and both urls must pass isValidUrl
	public static boolean validateConfig(SdkConfig config)
	{
		// A null config fails without running any other check.
		if (config == null) {
			Logger2.logWarning();
			Logger2.logWarning();
			return false;
		}

		// Every check runs even after one fails, so each problem is logged; a missing SDK version
		// only warns and does not change the result.
		boolean result = true;
		if (config.getMerchantId() == null || "".equals(config.getMerchantId())) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getAppId() == null || "".equals(config.getAppId())) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getSdkVersion() == null) {
			Logger2.logWarning();
		}

		if (config.getNetworkSubmitIntervalSeconds() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getEventMaxAgeSeconds() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getBufferMaxEvents() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getMaxEventSize() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getNetworkInitialSocketTimeout() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getNetworkMaxRetries() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getMaxEventSize() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (config.getNetworkTimeoutBackoffMultiplier() < 0) {
			Logger2.logWarning();
			result = false;
		}

		if (!isValidUrl(config.getBaseApiUrl())) {
			Logger2.logWarning();
			result = false;
		}

		if (!isValidUrl(config.getErrorReportingApiUrl())) {
			Logger2.logWarning();
			result = false;
		}

		return result;
	}

	/**
	 * Accepts only https URLs whose host ends with aldabex.com. The suffix match also accepts hosts
	 * such as xforter.com.
	 */
	public static boolean isValidUrl(String urlInput) {
		// Examples: a URL with scheme http returns false, and an unparsable string raises
		// MalformedURLException and returns false; port and path are not checked.
		if (urlInput == null || urlInput.isEmpty()) {
			return false;
		}
		try {
			URL url = new URL(urlInput);
			if (!url.getProtocol().equals("https")) {
				return false;
			}
			if (!url.getHost().endsWith("aldabex.com")) {
				return false;
			}
		} catch (MalformedURLException e) {
			return false;
		}
		return true;
	}
}
