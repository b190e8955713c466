package app.plugins;

import notify.push.PushPermissionSetter;

/**
 * Gives plugins access to the session dependency.
 */
public interface SessionProvider {

    PushPermissionSetter getSession();
}
