package com.aldabex.mobile.fortersdk;

import android.content.Context;

import app.model.SdkConfig;

/**
 * A runnable that builds the SDK configuration, fetched from the server or taken as given,
 * and initializes the SDK with it.
 */
public final class InitTask implements Runnable
{
	public final Logger logger;
	public final SdkConfig config;
	public final Context context;

	public InitTask(final Logger logger, final SdkConfig config, final Context context)
	{
		super();
		this.logger = logger;
		this.config = config;
		this.context = context;
	}

	/**
	 * Fetches or builds the config, then initializes. It ends in exactly one of DESTROYED, ACTIVE
	 * or ERROR.
	 */
	@Override
	public void run() {
		ConfigHolder configHolder;

		if (config.isDefaultEnabled()) {
			final ConfigFetcher fetcher = new ConfigFetcher();
			final String merchantId = config.getMerchantId();
			final String appId = config.getAppId();
			// Empty merchant and app ids are replaced with fixed placeholder values before the
			// fetch; 3 is passed with the HTTP client.
			configHolder = fetcher.fetchConfig(
				EventUtils.isNullOrEmpty(merchantId) ? "deadbeefcafe" : merchantId,
				EventUtils.isNullOrEmpty(appId) ? "null" : appId,
				new HttpClient(new HttpConfig()),
				3);
		} else {
			configHolder = new ConfigHolder();
			configHolder.state = ConfigHolder.ConfigState.ACTIVE;
			configHolder.config = this.config;
			configHolder.isLocal = true;
		}
		// A non-active fetch result destroys the SDK; tasks still queued on the executor then see
		// a non-active state and skip.
		if (configHolder.state != ConfigHolder.ConfigState.ACTIVE) {
			// stops the SDK: calls still pending on the executor are skipped
			Logger.setState(logger, Logger.SdkState.DESTROYED);
			logger.onResult(ErrorCode.FAILED, null);
			return;
		}

		// The holder's config is replaced with a copy of the local config, even when a config was
		// fetched from the server.
		configHolder.setConfig(new SdkConfig(this.config));

		if (Logger.deviceIds().init(this.context, configHolder)) {
			Logger.setState(logger, Logger.SdkState.ACTIVE);
		} else {
			Logger.setState(logger, Logger.SdkState.ERROR);
		}
	}
}
