/*
 * Hilt entry point for reaching the singleton-component SessionStore outside injected code.
 * Factory2.create looks this interface up on the application through EntryPoints.get, and
 * Companion refers to the same shared Factory2 instance.
 */
package app.resources2;

import app.core.ApplicationProvider;

import app.service.provider.LocaleHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SessionStoreProvider {

    final class Factory2 {
        public static final Factory2 Instance = new Factory2();

        public SessionStoreProvider create() {
            // Reading the holder loads its class before the lookup.
            LocaleHolder holder = LocaleHolder.INSTANCE;
            return EntryPoints.get(ApplicationProvider.getApplication(), SessionStoreProvider.class);
        }
    }

    SessionStore getSessionStore();

    Factory2 Companion = Factory2.Instance;
}
