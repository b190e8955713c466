package com.renvivel.syvera.ymk.utility.networkcache;

import com.renvivel.common.cache.CacheProviders.StringPreferenceCacheProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class CacheProviders
{

	public interface Helper<Result, NetworkResponse>
	{
		public Result get();

		public void update(Result result);

		public Result updateFromNetwork(NetworkResponse response);
	}

	/**
	 * Stores one value as JSON in a string preference. Subclasses supply updateFromNetwork to turn
	 * a response into the cached Result.
	 */
	public static abstract class BaseGSONCacheHelper<Result, NetworkResponse> implements Helper<Result, NetworkResponse>
	{
		protected final StringPreferenceCacheProvider provider;
		private final Gson gson;
		private final Type type;

		public BaseGSONCacheHelper(Gson gson, TypeToken<Result> typeToken, StringPreferenceCacheProvider provider)
		{
			this.gson = gson;
			this.provider = provider;
			// Keeps the reified Type so that generic results, such as lists, deserialize with
			// their element types.
			this.type = typeToken.getType();
		}

		@Override
		public Result get()
		{
			// Reads the stored JSON back as the Result type that update writes.
			return gson.fromJson(provider.get(), type);
		}

		@Override
		public void update(Result result)
		{
			provider.update(gson.toJson(result));
		}

		public StringPreferenceCacheProvider getProvider()
		{
			return provider;
		}
	}

}
