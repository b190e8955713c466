/*
 * Builds an app header string from a Context, a feature key and a value via AppHeaderProvider,
 * checked by ValueResolver.checkNotNull.
 */
package app.di.accessors;

import android.content.Context;

import checks.ValueResolver;

import inject.MessageCenter;

public abstract class StringAccessor implements MessageCenter {

    public static String getString(Context context, String featureKey, String value) {
        return (String) ValueResolver.checkNotNull(AppHeaderProvider.INSTANCE.buildAppHeader(context, featureKey, value));
    }
}
