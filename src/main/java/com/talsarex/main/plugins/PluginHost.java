/*
 * Hilt entry point on the singleton component that exposes a FeedbackDialogLauncher.
 * PluginLocator.get fetches it from the application object.
 */
package com.talsarex.main.plugins;

import dagger.hilt.EntryPoints;

import app.core.ApplicationProvider;

import app.service.provider.LocaleHolder;

import app.feedback2.FeedbackDialogLauncher;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface PluginHost {

    PluginLocator Companion = PluginLocator.INSTANCE;

    FeedbackDialogLauncher getPluginConfig();

    final class PluginLocator {
        public static final PluginLocator INSTANCE = new PluginLocator();

        /**
         * Resolves the entry point on each call through EntryPoints.get, so it works only once the
         * application's Hilt component is available.
         */
        public final PluginHost get() {
            LocaleHolder localeHolder = LocaleHolder.INSTANCE;
            return (PluginHost) EntryPoints.get(ApplicationProvider.getApplication(), PluginHost.class);
        }
    }
}
