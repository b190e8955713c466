/*
 * Holds a Compose Color packed into a long and exposes it through a named getter.
 */
package app.ui.dimens;

import androidx.compose.ui.graphics.ColorKt;

public abstract class DefaultSizes {

    public static final long DEFAULT_SIZE = ColorKt.Color(4292993505L);

    public static final long getDefaultSize() {
        return DEFAULT_SIZE;
    }
}
