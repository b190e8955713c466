/*
 * Sends the values of the "analytics" config rule through the shared request manager when the SDK
 * is active and its state check passes, throttled by the lastFlushTime field that
 * Logger.isFlushing also reads.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;

/**
 * A runnable that sends the configured analytics calls, at most once every 1500 ms.
 */
public final class FlushTask implements Runnable
{
	public final Logger logger;
	public final Context context;

	public FlushTask(final Logger logger, final Context context)
	{
		super();
		this.logger = logger;
		this.context = context;
	}

	@Override
	public void run() {
		if(Logger.isActive(logger)) {
			final DeviceIds deviceIds = Logger.deviceIds();
			final Context ctx = context;
			if (deviceIds.checkState(false)) {
				// Example: a last run at 10000 ms and now 11000 ms gives 11500 > 11000, so this
				// run is skipped.
				long lastFlushed = deviceIds.lastFlushTime + 1500;
				long now = System.currentTimeMillis();
				Logger2.logVerbose();
				if (lastFlushed > now) {
					return;
				}
				// Stamped before sending, so a send that throws still counts toward the throttle.
				deviceIds.lastFlushTime = System.currentTimeMillis();
				FeatureConfig priorityFeature = deviceIds.configHolder.findConfigItem("analytics");
				if ((priorityFeature != null) && (ConfigUtils.isServerErrorText(priorityFeature.priority))) {
					KeyOverride[] arrayOfKeyOverride = priorityFeature.keysOverride;
					for (KeyOverride kOverride : arrayOfKeyOverride) {
						String.format("Queueing analytics call to %s", kOverride.keyName);
						Logger2.logVerbose();
						String analyticsPayload = kOverride.keyValue;
						deviceIds.requestManager.sendEvent(analyticsPayload, ctx);
					}
				}
			}
		}
	}
}
