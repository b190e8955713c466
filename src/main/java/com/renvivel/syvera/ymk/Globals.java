/*
 * Application-level ContextWrapper that stores itself as the process-wide instance once onCreate
 * runs. Its static getters resolve the cache and files folders, and fall back to internal storage
 * when the external directory is null. getInstance and every folder getter dereference that stored
 * instance, so they work only after onCreate. Native libraries are loaded once, lazily, when
 * initFully first triggers initialization of LazyInitOnce.
 */
package com.renvivel.syvera.ymk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.renvivel.common.NativeLibraries;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.debug.DebugLog;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.List;

public final class Globals extends ContextWrapper
{
	public static final String TAG = "PerfectSdkGlobals";

	public static final String NEW_LINE = "/";

	/**
	 * An empty immutable list, passed to PfCommons.init in onCreate.
	 */
	public static final List<String> JNI_LIBRARIES = ImmutableList.of();
	/**
	 * Stays null until onCreate assigns it, so any static getter called earlier throws a
	 * NullPointerException.
	 */
	private static Globals INSTANCE_HOLDER;

	public Globals(Context base)
	{
		super(base);
	}

	public static final class LibraryInitializer
	{
		public static void init()
		{
			NativeLibraries.loadNative();
		}
	}

	public static final class LazyInitOnce
	{
		/**
		 * The JVM creates this instance during class initialization, which happens once and is
		 * synchronized. That makes the native load in the constructor run at most once, even with
		 * concurrent callers.
		 */
		final static LazyInitOnce INSTANCE = new LazyInitOnce();

		private LazyInitOnce()
		{
			// The tracers nest, and the inner one closes before the outer one, so the library load
			// is timed inside the construction trace.
			final DebugLog.Tracer e1 = DebugLog.execution(TAG, " - " + "construct LazyInitOnce");
			{
				final DebugLog.Tracer e2 = DebugLog.execution(TAG, " - " + "Workarounds.ofSamsungS3miniBug");
				Globals.LibraryInitializer.init();
				e2.close();
			}
			e1.close();
		}

		public static LazyInitOnce getInstance()
		{
			return INSTANCE;
		}
	}

	private void logStartupInfo()
	{
		Log.d(TAG, "Application onCreate");

		Log.d(TAG, getMemoryInfo());
		Log.d(TAG, "MANUFACTURER=" + Build.MANUFACTURER + ", MODEL=" + Build.MODEL);
	}

	private String getMemoryInfo()
	{
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		return "maxMemory=" + Runtime.getRuntime().maxMemory() + ", MemoryClass=" + am.getMemoryClass()
				+ ", LargeMemoryClass=" + am.getLargeMemoryClass();
	}

	public static String getCacheFolderPath()
	{
		return getInstance().getCacheDir().getAbsolutePath();
	}

	public static String getExternalCacheFolderPath()
	{
		final File folder = getInstance().getExternalCacheDir();
		// getExternalCacheDir returns null when shared storage is unavailable. In that case the
		// internal cache path is used instead.
		return (folder != null) ? folder.getAbsolutePath() : getCacheFolderPath();
	}

	public static String getExternalFilesFolderPath()
	{
		final File folder = getInstance().getExternalFilesDir(null);
		// Uses the same fallback rule as the cache folder, but with getExternalFilesDir(null) and
		// the internal files directory.
		return (folder != null) ? folder.getAbsolutePath() : getFilesFolderPath();
	}

	public static String getFilesFolderPath()
	{
		return getInstance().getFilesDir().getAbsolutePath();
	}

	public static Globals getInstance()
	{
		return INSTANCE_HOLDER;
	}

	public static void initFully()
	{
		// Calling getInstance forces class initialization of LazyInitOnce, so the first call loads
		// the native libraries and later calls do nothing.
		LazyInitOnce.getInstance();
	}

	public void onCreate()
	{
		// PfCommons.init runs before the instance is published, and logStartupInfo runs last. The
		// system-service lookup in logStartupInfo goes through the base context that was passed to
		// the constructor.
		PfCommons.init(this, JNI_LIBRARIES);
		INSTANCE_HOLDER = this;
		logStartupInfo();
	}
}
