/*
 * Passes the application context, not the caller's own context, to the single shared component,
 * whose install decides what repeated calls do.
 */
package installer;

import android.content.Context;

import component.Component;

/**
 * Installs UMA's component once per process; it keeps the application context it is given.
 */
public final class Installer {
    public static final Component COMPONENT = new Component();

    private Installer() {
    }

    public static void installIfNeeded(Context context) {
        COMPONENT.install(context.getApplicationContext());
    }
}
