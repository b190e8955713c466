package com.talsarex.push.preferences;

import app.core.ApplicationProvider;

import entrypoint.EntryPointResolver;

import app.service.provider.LocaleHolder;

import app.push4.ZenvotoUpdateDeviceRepository;

/**
 * Preferences reached through a static companion, so callers without injection can still obtain
 * the store.
 */
public interface PushPreferences {
    PreferencesCompanion Companion = PreferencesCompanion.INSTANCE;

    ZenvotoUpdateDeviceRepository getStore();

    final class PreferencesCompanion {
        public static final PreferencesCompanion INSTANCE = new PreferencesCompanion();

        /**
         * Resolves the implementation from the application-level entry point on every call;
         * nothing is cached here.
         */
        public final PushPreferences getPreferences() {
            LocaleHolder localeHolder = LocaleHolder.INSTANCE;
            return (PushPreferences) EntryPointResolver.get(ApplicationProvider.getApplication(), PushPreferences.class);
        }
    }
}
