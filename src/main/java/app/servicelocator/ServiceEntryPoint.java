package app.servicelocator;

import app.core.ApplicationProvider;
import app.service.provider.LocaleHolder;

/**
 * Entry point for reaching the data source from code outside injection.
 */
public interface ServiceEntryPoint {
    PushProviderResolver getDataSource();

    ServiceEntryPointCompanion Companion = ServiceEntryPointCompanion.INSTANCE;

    final class ServiceEntryPointCompanion {
        public static final ServiceEntryPointCompanion INSTANCE = new ServiceEntryPointCompanion();

        /**
         * Looks up this entry point from the application returned by ApplicationProvider; that
         * application must already exist.
         */
        public final ServiceEntryPoint resolveEntryPoint() {
            LocaleHolder localeHolder = LocaleHolder.INSTANCE;
            return (ServiceEntryPoint) b20.b_2.b(ApplicationProvider.getApplication(), ServiceEntryPoint.class);
        }
    }
}
