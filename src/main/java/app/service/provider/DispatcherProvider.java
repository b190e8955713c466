package app.service.provider;

import coroutines.Dispatcher;

import app.core.ApplicationProvider;

import entrypoint.EntryPointResolver;

public interface DispatcherProvider {
	Factory2 Companion = Factory2.INSTANCE;

	Dispatcher getDispatcher();

	Dispatcher getScope();

	final class Factory2 {
		public static final Factory2 INSTANCE = new Factory2();

		/**
		 * Looks up the provider from the application-wide entry point, so every call is tied to
		 * the application, not to any caller's context.
		 */
		public final DispatcherProvider create() {
			LocaleHolder holder = LocaleHolder.INSTANCE;
			return EntryPointResolver.get(ApplicationProvider.getApplication(), DispatcherProvider.class);
		}
	}
}
