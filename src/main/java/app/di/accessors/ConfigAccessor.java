/*
 * Returns the app name from AppHeaderProvider, passed through ValueResolver.checkNotNull and cast
 * to String.
 */
package app.di.accessors;

import checks.ValueResolver;

import inject.MessageCenter;

public abstract class ConfigAccessor implements MessageCenter {
    public static String getConfigString() {
        return (String) ValueResolver.checkNotNull(AppHeaderProvider.INSTANCE.getAppName());
    }
}
