/*
 * Hilt entry point on the singleton component that exposes a coroutine scope and a dispatcher
 * holder. getScope builds its scope from that holder, and the nested Factory2 singleton, also
 * reachable as Companion, fetches the entry point from the application.
 */
package app.service.provider;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CoroutineScopeFactory;

import app.core.ApplicationProvider;


@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DispatcherProvider {
	Factory2 Companion = Factory2.INSTANCE;

	CoroutineScope getDispatcher();

	/** The UI (main thread) scope: the plugins navigate and read the WebView in it. */
	default CoroutineScope getScope() {
		// Each call goes back to CoroutineScopeFactory with the current holder; nothing here
		// caches the returned scope, so a caller that needs the same scope again must keep its own
		// reference.
		return CoroutineScopeFactory.INSTANCE.newUiScope(getDispatchers());
	}

	app.coroutines.DispatcherHolder getDispatchers();

	final class Factory2 {
		public static final Factory2 INSTANCE = new Factory2();

		public final DispatcherProvider create() {
			LocaleHolder holder = LocaleHolder.INSTANCE;
			// EntryPoints.get only works when the application hosts the Hilt singleton component
			// it casts to this interface.
			return EntryPoints.get(ApplicationProvider.getApplication(), DispatcherProvider.class);
		}
	}
}
