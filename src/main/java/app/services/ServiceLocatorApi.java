package app.services;

import app.core.ApplicationProvider;
import app.lifecycle.ExtraParams;
import app.lookup.ServiceLookup;
import app.service.provider.LocaleHolder;

/**
 * Service looked up from the application object through ServiceLookup.
 */
public interface ServiceLocatorApi {

  ServiceFactory Companion = ServiceFactory.INSTANCE;

  ExtraParams getClient();

  
  final class ServiceFactory {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public final ServiceLocatorApi getService() {
      // Touches LocaleHolder so that it is initialised before the lookup.
      LocaleHolder localeHolder = LocaleHolder.INSTANCE;
      // Cast assumes the lookup returns a ServiceLocatorApi implementation.
      return (ServiceLocatorApi) ServiceLookup.get(ApplicationProvider.getApplication(), ServiceLocatorApi.class);
    }
  }
}
