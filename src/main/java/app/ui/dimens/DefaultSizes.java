package app.ui.dimens;

import graphics.Colors;

/**
 * Holds the shared default value for the UI.
 */
public abstract class DefaultSizes {

    /**
     * Built from an ARGB literal through Colors.fromArgb.
     */
    public static final long DEFAULT_SIZE = Colors.fromArgb(4292993505L);

    public static final long getDefaultSize() {
        return DEFAULT_SIZE;
    }
}
