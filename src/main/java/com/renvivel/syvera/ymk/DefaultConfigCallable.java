/*
 * Stateless shared Callable. Each call() opens the bundled default config asset anew, which lets
 * parseWithRetry reread it on each retry.
 */
package com.renvivel.syvera.ymk;

import java.io.IOException;
import java.util.concurrent.Callable;

final class DefaultConfigCallable implements Callable
{
	private DefaultConfigCallable()
	{
		super();
	}

	private static final DefaultConfigCallable INSTANCE = new DefaultConfigCallable();

	public static Callable getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Object call() throws IOException
	{
		return SdkConfigLoader.openDefaultAsset();
	}
}
