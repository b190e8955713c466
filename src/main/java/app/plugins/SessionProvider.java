package app.plugins;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import notify.push.PushPermissionSetter;

/**
 * Gives plugins access to the push permission setter.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SessionProvider {

    PushPermissionSetter getPushPermissionSetter();
}
