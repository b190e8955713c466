/*
 * Hilt entry point on the singleton component, giving code outside injection access to a
 * ProviderSelector. Companion.resolveEntryPoint looks it up from the application returned by
 * ApplicationProvider, so that application must exist before the call.
 */
package app.servicelocator;

import app.core.ApplicationProvider;
import app.service.provider.LocaleHolder;
import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import notify.push.ProviderSelector;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ServiceEntryPoint {
    ProviderSelector getDataSource();

    ServiceEntryPointCompanion Companion = ServiceEntryPointCompanion.INSTANCE;

    final class ServiceEntryPointCompanion {
        public static final ServiceEntryPointCompanion INSTANCE = new ServiceEntryPointCompanion();

        public final ServiceEntryPoint resolveEntryPoint() {
            LocaleHolder localeHolder = LocaleHolder.INSTANCE;
            // EntryPoints.get returns the application's singleton component cast to this
            // interface.
            return (ServiceEntryPoint) EntryPoints.get(ApplicationProvider.getApplication(), ServiceEntryPoint.class);
        }
    }
}
