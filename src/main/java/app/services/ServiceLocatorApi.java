/*
 * Hilt entry point on the singleton component that exposes an AppInfoClient.
 */
package app.services;

import app.core.ApplicationProvider;
import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import app.service.provider.LocaleHolder;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ServiceLocatorApi {

  /**
   * Lets callers reach the lookup through the interface itself.
   */
  ServiceFactory Companion = ServiceFactory.INSTANCE;

  AppInfoClient getClient();

  
  final class ServiceFactory {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public final ServiceLocatorApi getService() {
      // Touches LocaleHolder so that it is initialised before the lookup.
      LocaleHolder localeHolder = LocaleHolder.INSTANCE;
      // Fails unless the application returned by ApplicationProvider is set up with Hilt
      // components; each call repeats the lookup.
      return EntryPoints.get(ApplicationProvider.getApplication(), ServiceLocatorApi.class);
    }
  }
}
