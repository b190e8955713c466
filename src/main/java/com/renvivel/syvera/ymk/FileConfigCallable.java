/*
 * Delays opening the given File until call(). Each retry in SdkConfigLoader.parseWithRetry
 * therefore gets a new FileInputStream, and a missing file fails that attempt.
 */
package com.renvivel.syvera.ymk;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

final class FileConfigCallable implements Callable
{
	private final File file;

	private FileConfigCallable(File file)
	{
		this.file = file;
	}

	public static Callable create(File file)
	{
		return new FileConfigCallable(file);
	}

	@Override
	public Object call() throws FileNotFoundException
	{
		return SdkConfigLoader.openFile(file);
	}
}
