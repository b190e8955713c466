/*
 * Delays opening a named app asset until call(), so that SdkConfigLoader.parseWithRetry gets a
 * fresh InputStream on every attempt.
 */
package com.renvivel.syvera.ymk;

import java.io.IOException;
import java.util.concurrent.Callable;

final class AssetConfigCallable implements Callable
{
	private final String assetName;

	private AssetConfigCallable(String assetName)
	{
		this.assetName = assetName;
	}

	public static Callable create(String assetName)
	{
		return new AssetConfigCallable(assetName);
	}

	@Override
	public Object call() throws IOException
	{
		return SdkConfigLoader.openAsset(assetName);
	}
}
