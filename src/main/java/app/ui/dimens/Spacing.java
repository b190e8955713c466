/*
 * Compose dp constants for spacing in doubling steps of 4, 8, 16 and 32 dp; getters expose the
 * first three, while EXTRA_LARGE_SPACING is read directly.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.DpKt;

public abstract class Spacing {

    public static final float SMALL_SPACING = DpKt.getDp(4);

    public static final float MEDIUM_SPACING = DpKt.getDp(8);

    public static final float LARGE_SPACING = DpKt.getDp(16);

    public static final float EXTRA_LARGE_SPACING = DpKt.getDp(32);

    public static final float getSmallSpacing() {
        return SMALL_SPACING;
    }

    public static final float getMediumSpacing() {
        return MEDIUM_SPACING;
    }

    public static final float getLargeSpacing() {
        return LARGE_SPACING;
    }
}
