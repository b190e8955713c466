/*
 * Builds DevSettings objects through a single static method that passes its seven collaborators to
 * the DevSettings constructor in the same order. The class is abstract and holds no state, so it
 * is used only through create. It adds nothing to the arguments, so a null argument reaches the
 * constructor as null.
 */
package com.talsarex.main.ui.settings.debug;

import androidx.fragment.app.Fragment;

import app.factory.ServiceRepository;

import app.navigation.ActivityNavigator;

import app.prefs.UrlValidator;

import messaging.MessageCenter;

import app.plugins2.PluginProvider;

import storefront.FeatureFlagState;

import storefront.StorefrontConfigProvider;

public abstract class DevSettingsFactory implements MessageCenter {

    public static DevSettings create(Fragment fragment, ServiceRepository serviceRepository, FeatureFlagState featureFlagState, UrlValidator urlValidator, ActivityNavigator activityNavigator, StorefrontConfigProvider storefrontConfigProvider, PluginProvider pluginProvider) {
        return new DevSettings(fragment, serviceRepository, featureFlagState, urlValidator, activityNavigator, storefrontConfigProvider, pluginProvider);
    }

}
