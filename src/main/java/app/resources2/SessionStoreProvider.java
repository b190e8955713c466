package app.resources2;

import app.core.ApplicationProvider;

import app.service.provider.LocaleHolder;

import b20.b_2;

public interface SessionStoreProvider {

    final class Factory2 {
        public static final Factory2 Instance = new Factory2();

        /**
         * Resolves the provider from the application object on every call; nothing is cached here.
         */
        public SessionStoreProvider create() {
            // Reading the holder loads its class before the lookup.
            LocaleHolder holder = LocaleHolder.INSTANCE;
            // The cast fails with ClassCastException if the lookup returns another type.
            return (SessionStoreProvider) b_2.b(ApplicationProvider.getApplication(), SessionStoreProvider.class);
        }
    }

    SessionStore getSessionStore();

    Factory2 Companion = Factory2.Instance;
}
