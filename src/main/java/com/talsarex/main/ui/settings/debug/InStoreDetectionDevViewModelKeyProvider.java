/*
 * Uses that class name as the ViewModel key by passing it through ValueResolver.checkNotNull and
 * casting the result back to String.
 */
package com.talsarex.main.ui.settings.debug;

import messaging.MessageCenter;

import resolvers.ValueResolver;

public abstract class InStoreDetectionDevViewModelKeyProvider implements MessageCenter {

    public static String getViewModelKey() {
        return (String) ValueResolver.checkNotNull(InStoreDetectionDevViewModelClassName.getViewModelClassName());
    }

}
