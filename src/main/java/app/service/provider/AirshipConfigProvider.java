/*
 * Hilt entry point on the singleton component that exposes a PluginProvider through getConfig. The
 * nested Factory2 singleton, also reachable as Companion, looks the entry point up from the
 * application that ApplicationProvider returns.
 */
package app.service.provider;

import app.core.ApplicationProvider;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.plugins2.PluginProvider;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AirshipConfigProvider {
	Factory2 Companion = Factory2.INSTANCE;

	PluginProvider getConfig();

	final class Factory2 {
		public static final Factory2 INSTANCE = new Factory2();

		public final AirshipConfigProvider create() {
			LocaleHolder holder = LocaleHolder.INSTANCE;
			// EntryPoints.get casts the application's generated singleton component to this
			// interface, so the application has to host that component.
			return EntryPoints.get(ApplicationProvider.getApplication(), AirshipConfigProvider.class);
		}
	}
}
