/*
 * Gives code outside Hilt injection a way to reach the ZenvotoUpdateDeviceRepository binding.
 * Callers use Companion.getPreferences(), which asks Hilt's EntryPoints for this interface on the
 * application object from ApplicationProvider.
 */
package com.talsarex.push.preferences;

import app.core.ApplicationProvider;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.service.provider.LocaleHolder;

import app.push4.ZenvotoUpdateDeviceRepository;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface PushPreferences {
    PreferencesCompanion Companion = PreferencesCompanion.INSTANCE;

    /**
     * Hilt implements this from the singleton component's binding for this type.
     */
    ZenvotoUpdateDeviceRepository getStore();

    final class PreferencesCompanion {
        public static final PreferencesCompanion INSTANCE = new PreferencesCompanion();

        public final PushPreferences getPreferences() {
            LocaleHolder localeHolder = LocaleHolder.INSTANCE;
            return (PushPreferences) EntryPoints.get(ApplicationProvider.getApplication(), PushPreferences.class);
        }
    }
}
