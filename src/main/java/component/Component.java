/*
 * Stores the first non-null context it is given and keeps it for good.
 */
package component;

import android.content.Context;

/** The component that installer.Installer installs: it holds the context once installed. */
public final class Component {
    private volatile Context context;

    public synchronized void install(Context context) {
        // Later calls leave a stored context in place. A null argument stores nothing.
        if (this.context == null) {
            this.context = context;
        }
    }
}
