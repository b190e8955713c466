package com.renvivel.syvera.ymk;

import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Opens a path string for parseWithRetry, fresh on each call.
 */
final class PathConfigCallable implements Callable
{
	private final String path;

	private PathConfigCallable(String path)
	{
		this.path = path;
	}

	public static Callable create(String path)
	{
		return new PathConfigCallable(path);
	}

	@Override
	public Object call() throws FileNotFoundException
	{
		return SdkConfigLoader.openFilePath(path);
	}
}
