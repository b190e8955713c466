package com.renvivel.syvera.ymk.utility.networkcache;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.NetworkRequestBuilder;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting.InitSettingRequests;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Factory
{
	private static final int processorCount = Runtime.getRuntime().availableProcessors();
	/**
	 * Twice the core count minus one. For example, 4 cores give 7 threads and 1 core gives 1
	 * thread.
	 */
	private static final int maxPoolSize = processorCount*2-1;
	private static final int corePoolSize = maxPoolSize;
	private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

	private static final Executor executor = createExecutor();
	private static final Scheduler scheduler = Schedulers.from(executor);

	public static Scheduler getScheduler() { return scheduler; }

	private static Executor createExecutor()
	{
		// Core and maximum sizes are equal, so the pool never grows past that many threads. The
		// queue is unbounded, so extra requests wait instead of being rejected.
		final ThreadPoolExecutor ret = new ThreadPoolExecutor(maxPoolSize, corePoolSize, 30L, keepAliveUnit,
				new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.withNameAndCounter("RequestFactoryExecutor#"));
		// Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
		ret.allowCoreThreadTimeOut(true);
		return ret;
	}

	public static abstract class Builder<T> extends NetworkRequestBuilder<T>
	{
		@Deprecated
		public final <NetworkResponse> Single<NetworkResponse> buildNetworkSingle(final RequestTask.Builder<NetworkResponse> networkBuilder)
		{
			Log.d("Factory", "[buildNetworkSingle]");
			// The work is deferred, so the priority and task manager are read at subscription
			// time, not at build time. Each subscription starts a new request.
			return Single.defer(() -> {

				Log.d("Factory", "[buildNetworkSingle][defer] start");
				// Overwrites any priority already set on the passed builder with this builder's
				// priority.
				networkBuilder.setPriority(Builder.this.priority);
				final Single<NetworkResponse> ret = networkBuilder.start(NetworkTaskManagerHolder.get(),  Factory.getScheduler());
				Log.d("Factory", "[buildNetworkSingle][defer] end");
				return ret;
			});
		}

		public final <NetworkResponse> Single<RequestTask.Response<NetworkResponse>> buildNetworkSingleWithResponseWrapper(final RequestTask.Builder<NetworkResponse> networkBuilder)
		{
			Log.d("Factory", "[buildNetworkSingleWithResponseWrapper]");
			return Single.defer(() -> {

				Log.d("Factory", "[buildNetworkSingleWithResponseWrapper][defer] start");
				networkBuilder.setPriority(Builder.this.priority);
				final Single<RequestTask.Response<NetworkResponse>> ret = networkBuilder
						.startWithResponseWrapper(NetworkTaskManagerHolder.get(), Factory.getScheduler());
				Log.d("Factory", "[buildNetworkSingleWithResponseWrapper][defer] end");
				return ret;
			});
		}

	}

	/**
	 * The init setting response is never cached. The bypass handler always reports expired and
	 * missing, so every build goes to the network.
	 */
	public static final class GetSdkInitSettingTaskBuilder extends Builder<RequestTask.Response<String>>
	{
		@Override
		public Single<RequestTask.Response<String>> build()
		{
			// bypass
			return strategy.create(DataHandlers.<RequestTask.Response<String>>bypass(),
					buildNetworkSingleWithResponseWrapper(InitSettingRequests.createInitSettingBuilder()));
		}
	}

	/********************
	 Task builders
	 ********************/
	public static class StringResponseBuilder extends Builder<RequestTask.Response<String>>
	{
		private final String url;
		private final RequestTask.RequestMethod requestMethod;

		public StringResponseBuilder(String url, RequestTask.RequestMethod requestMethod)
		{
			// Both arguments are required, and null fails here in the constructor instead of at
			// request time.
			this.url = Objects.requireNonNull(url);
			this.requestMethod = Objects.requireNonNull(requestMethod);
		}

		public static HttpRequest createHttpRequest(StringResponseBuilder builder)
		{
			return new HttpRequest(builder.url);
		}

		@Override
		public Single<RequestTask.Response<String>> build()
		{
			// bypass
			return strategy.create(DataHandlers.<RequestTask.Response<String>>bypass(),
					buildNetworkSingleWithResponseWrapper(new RequestTask.Builder<>(() -> createHttpRequest(StringResponseBuilder.this), new ResponseConverter.StringConverter())
							.setRequestMethod(requestMethod)));
		}
	}
}
