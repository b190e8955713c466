/*
 * Reads SDK settings from Base64-encoded JSON and publishes them as an immutable SdkConfig in the
 * volatile static config. resolveConfig tries sources in fixed priority: a config.json in the
 * app's external files folder (one attempt), then a caller-given asset or file path (three
 * attempts), then the bundled default asset (three attempts). If all of these fail, it returns an
 * empty, uninitialized SdkConfig. Each source is a Callable, so parseWithRetry can reopen the
 * stream on every attempt and wait 500 ms between failures.
 */
package com.renvivel.syvera.ymk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Charsets;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.io.CharStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkConfigLoader
{
	private static final String TAG = "SdkConfig";
	/**
	 * volatile lets threads see a newly assigned object without locking. Until init or reload
	 * runs, this holds an empty config whose isValid() is false.
	 */
	public static volatile SdkConfig config = new SdkConfig();

	public static void init()
	{
		config = resolveConfig(false, null);
	}

	private static SdkConfig resolveConfig(boolean isAssets, String path)
	{
		final Context context = PfCommons.getApplicationContext();
		// If getExternalFilesDir returns null, java.io.File treats the null parent as absent and
		// resolves the plain relative name config.json.
		final File DEBUG_CONFIG_FILE = new File(
				context.getExternalFilesDir(null), "config.json");
		if (DEBUG_CONFIG_FILE.exists())
		{
			// Only one attempt is made, so an unreadable debug file adds no retry delay before the
			// later sources are tried.
			Optional<SdkConfig> result = parseWithRetry(FileConfigCallable.create(DEBUG_CONFIG_FILE), 1);
			// A present result means the stream parsed as Base64 JSON. isValid() is not checked,
			// so a parsed but incomplete file still takes priority here.
			if (result.isPresent())
			{
				Log.d(TAG, "Use the test config.json file. " + DEBUG_CONFIG_FILE);
				return result.get();
			}
		}

		if (!TextUtils.isEmpty(path))
		{
			// isAssets chooses between the AssetManager and a filesystem path for the same string.
			Optional<SdkConfig> result = isAssets ? parseWithRetry(AssetConfigCallable.create(path), 3) :
											 parseWithRetry(PathConfigCallable.create(path), 3);
			if (result.isPresent())
			{
				Log.d(TAG, "Use the specified config.json file. " + path);
				return result.get();
			}

		}

		final Optional<SdkConfig> result = parseWithRetry(DefaultConfigCallable.getInstance(), 3);
		if (result.isPresent())
		{
			Log.d(TAG, "Use the default config.json file.");
			return result.get();
		}
		Log.e(TAG, "No valid config.json file.");
		return new SdkConfig();
	}

	/**
	 * Re-runs the whole source priority, so a debug config.json still overrides the given path.
	 */
	public static void reload(boolean isAssets, String path)
	{
		config = resolveConfig(isAssets, path);
	}

	public static InputStream openFile(File file) throws FileNotFoundException
	{
		return new FileInputStream(file);
	}

	public static InputStream openFilePath(String path) throws FileNotFoundException
	{
		return new FileInputStream(path);
	}

	/**
	 * Calls opener afresh on each attempt and parses the stream it returns. Any Throwable from
	 * opening, Base64, JSON or closing is logged and counts as a failed attempt. The 500 ms sleep
	 * runs only between attempts, so 3 failed attempts wait about 1 s in total. attempts=0 returns
	 * absent at once.
	 */
	private static Optional<SdkConfig> parseWithRetry(Callable<InputStream> opener, int attempts)
	{
		final int MAX_ATTEMPTS = attempts;
		final long RETRY_DELAY_MILLIS = 500;

		for (int i = 0; i < MAX_ATTEMPTS; ++i)
		{

			final Optional<SdkConfig> result;
			try
			{
				InputStream in = opener.call();
				try
				{
					result = Optional.of(parseStream(in));
				}
				catch (Throwable t)
				{
					// Closes the stream when parsing fails, and swallows any close error so that
					// the original throwable reaches the outer catch.
					if (in != null)
					{
						try
						{
							in.close();
						}
						catch (Throwable ignored)
						{
						}
					}
					throw t;
				}
				if (in != null)
				{
					in.close();
				}
			}
			catch (Throwable e)
			{
				Log.e(TAG, "Parse configuration file failed.", e);
				if (i < MAX_ATTEMPTS - 1)
				{
					try
					{
						TimeUnit.MILLISECONDS.sleep(RETRY_DELAY_MILLIS);
					}
					catch (InterruptedException e1)
					{
						// Restores the interrupt flag; the loop then goes on to the next attempt
						// without sleeping.
						Thread.currentThread().interrupt();
					}
				}
				continue;
			}
			return result;
		}
		return Optional.absent();
	}

	// The config file holds Base64-encoded JSON.
	private static SdkConfig parseStream(InputStream in)
	{
		try
		{
			Reader reader = new InputStreamReader(in);
			final SdkConfig result;
			try
			{
				// Reads the whole stream as text with the platform default charset, Base64-decodes
				// it with NO_WRAP, and reads the resulting bytes as UTF-8 JSON. Input that is not
				// Base64, or not a JSON object, throws here.
				String content = new String(Base64.decode(CharStreams.toString(reader), Base64.NO_WRAP), Charsets.UTF_8);
				JSONObject jsonObject = new JSONObject(content);
				result = new SdkConfig(jsonObject);
			}
			catch (Throwable t)
			{
				try
				{
					reader.close();
				}
				catch (Throwable ignored)
				{
				}
				throw t;
			}
			reader.close();
			return result;
		}
		catch (Throwable t)
		{
			// The result of Unchecked.of is thrown from a method with no throws clause, so checked
			// exceptions reach parseWithRetry as unchecked ones.
			throw Unchecked.of(t);
		}
	}

	public static final class SdkConfig
	{
		/**
		 * Returns null when DOMAINS is missing or is not an array. Otherwise it returns an
		 * unmodifiable list with empty entries removed, so ["a.com",""] becomes ["a.com"].
		 */
		private static List<String> parseDomains(JSONObject jsonObject)
		{
			final JSONArray domainsArray = jsonObject.optJSONArray("DOMAINS");
			if (domainsArray == null)
			{
				return null;
			}

			final List<String> buffer = new ArrayList<String>();

			for (int i = 0; i < domainsArray.length(); ++i)
			{
				final String d = domainsArray.optString(i, null);
				if (!TextUtils.isEmpty(d))
				{
					buffer.add(d);
				}
			}

			return Collections.unmodifiableList(buffer);
		}

		public final String countlyId;
		public final String countlyDomain;
		public final String apiKey;
		public final String parameterPlatform;
		public final String parameterProduct;
		public final String parameterVersion;
		public final String parameterVersionType;
		public final List<String> domains;
		/**
		 * True only for configs built from JSON, so the no-argument instance is never valid.
		 */
		private final boolean initialized;

		public SdkConfig()
		{
			this.countlyId = null;
			this.countlyDomain = null;
			this.apiKey = null;
			this.parameterPlatform = null;
			this.parameterProduct = null;
			this.parameterVersion = null;
			this.parameterVersionType = null;
			this.domains = null;
			this.initialized = false;
		}

		/**
		 * Each missing key gives null rather than an empty string. Even so, the object counts as
		 * initialized, whatever keys it lacks.
		 */
		public SdkConfig(JSONObject jsonObject)
		{
			this.countlyId = jsonObject.optString("COUNTLY_ID", null);
			this.countlyDomain = jsonObject.optString("COUNTLY_DOMAIN", null);
			this.apiKey = jsonObject.optString("API_KEY", null);
			this.parameterPlatform = jsonObject.optString("PARAMETER_PLATFORM", null);
			this.parameterProduct = jsonObject.optString("PARAMETER_PRODUCT", null);
			this.parameterVersion = jsonObject.optString("PARAMETER_VERSION", null);
			this.parameterVersionType = jsonObject.optString("PARAMETER_VERSION_TYPE", null);
			this.domains = parseDomains(jsonObject);
			this.initialized = true;
		}

		/**
		 * Requires JSON origin, all seven string fields non-empty, and at least one domain in
		 * which every entry is non-empty.
		 */
		public boolean isValid()
		{
			return initialized &&
					!TextUtils.isEmpty(countlyId) &&
					!TextUtils.isEmpty(countlyDomain) &&
					!TextUtils.isEmpty(apiKey) &&
					!TextUtils.isEmpty(parameterPlatform) &&
					!TextUtils.isEmpty(parameterProduct) &&
					!TextUtils.isEmpty(parameterVersion) &&
					!TextUtils.isEmpty(parameterVersionType) &&
					areDomainsValid();
		}

		private boolean areDomainsValid()
		{
			if (MoreCollections.isEmpty(domains))
			{
				return false;
			}

			for (String d : domains)
			{
				if (TextUtils.isEmpty(d))
				{
					return false;
				}
			}

			return true;
		}

		@Override
		public String toString()
		{
			return MoreObjects.toStringHelper(SdkConfig.class)
					.add("COUNTLY_ID", countlyId)
					.add("COUNTLY_DOMAIN", countlyDomain)
					.add("API_KEY", apiKey)
					.add("PARAMETER_PLATFORM", parameterPlatform)
					.add("PARAMETER_PRODUCT", parameterProduct)
					.add("PARAMETER_VERSION", parameterVersion)
					.add("PARAMETER_VERSION_TYPE", parameterVersionType)
					.add("DOMAINS", domains)
					.toString();
		}
	}

	public static InputStream openAsset(String assetName) throws IOException
	{
		return PfCommons.getApplicationContext().getAssets().open(assetName);
	}

	public static InputStream openDefaultAsset() throws IOException
	{
		// Path relative to the APK assets root. It is read on every default-source attempt.
		return PfCommons.getApplicationContext().getAssets().open("syvera/config.json");
	}
}
