package com.renvivel.syvera.ymk.utility.networkcache;

import com.renvivel.common.cache.CacheProviders.Meta;
import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class DataHandlers
{
	private DataHandlers()
	{
	}

	// Always reports an expired cache and a cache miss; network responses pass through unchanged.
	@SuppressWarnings("unchecked")
	private static final CacheStrategies.CacheHandler bypassHandler = new CacheStrategies.CacheHandler()
	{
		@Override
		public Meta getCacheMeta()
		{
			return new Meta.Builder().setIsExpired(true).build();
		}

		@Override
		public ListenableFuture getFromCache()
		{
			return Futures.immediateFailedFuture(new CacheMissingException());
		}

		@Override
		public Object updateCache(Object response)
		{
			return response;
		}
	};

	@SuppressWarnings("unchecked")
	public static <T> CacheStrategies.CacheHandler<T, T> bypass()
	{
		// One shared stateless instance serves every T. The cast is unchecked because updateCache
		// returns its input as is.
		return (CacheStrategies.CacheHandler) bypassHandler;
	}

	/**
	 * Cache reads go through the helper. A null from the helper counts as a miss, not as a value.
	 */
	public static abstract class BasicDataHandler<Result, NetworkResponse, HELPER extends CacheProviders.Helper<Result, NetworkResponse>> extends CacheStrategies.DataHandler<Result, NetworkResponse>
	{
		private final HELPER helper;

		public BasicDataHandler(HELPER helper)
		{
			this.helper = helper;
		}

		@Override
		public final ListenableFuture<Result> getFromCache()
		{
			try
			{
				final Result ret = helper.get();
				if (ret != null)
				{
					Log.d("DataHandlers", "["+getClass().getName()+"]getFromCache:" +ret);
					return Futures.immediateFuture(ret);
				}
			}
			catch (Throwable e)
			{
				// Errors from reading or parsing the cache come back as a failed future and are
				// never thrown, so the strategy can still fall back to the network.
				return Futures.immediateFailedFuture(e);
			}
			// Reached only when the helper returned null.
			return Futures.immediateFailedFuture(new CacheMissingException());
		}

		@Override
		public final Result updateCache(NetworkResponse response)
		{
			Log.d("DataHandlers", "["+getClass().getName()+"]updateCache:" +response);
			// The helper both persists the response and converts it. Its return value is what
			// callers receive.
			return helper.updateFromNetwork(response);
		}
	}

	/**
	 * The helper is kept in a second field with its concrete type, so getCacheMeta can reach the
	 * preference provider.
	 */
	public static abstract class GSONCacheDataHandler<Result, NetworkResponse> extends BasicDataHandler<Result, NetworkResponse, CacheProviders.BaseGSONCacheHelper<Result, NetworkResponse>>
	{
		protected final CacheProviders.BaseGSONCacheHelper<Result, NetworkResponse> helper;

		public GSONCacheDataHandler(CacheProviders.BaseGSONCacheHelper<Result, NetworkResponse> helper)
		{
			super(helper);
			this.helper = helper;
		}

		@Override
		public Meta getCacheMeta()
		{
			return helper.getProvider().getMeta();
		}
	}

	/**
	 * Marks a cache miss, as distinct from a read failure.
	 */
	public static final class CacheMissingException extends RuntimeException
	{

	}
}
