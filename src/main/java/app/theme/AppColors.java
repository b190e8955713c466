/*
 * Holds the app's Compose colors as static packed-long values. Each is built once at class load by
 * passing an ARGB literal to Compose's Color function. Callers read the fields directly or through
 * instance getters, which exist for seven of the sixteen colors and return the same static values.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class AppColors {
    /**
     * Static initializers run in text order, so Instance is created before the colors below are
     * assigned. A constructor that read them would see 0.
     */
    public static final AppColors Instance = new AppColors();
    public static final long colorPrimary = ColorKt.Color(4282171055L);
    public static final long colorSecondary = ColorKt.Color(4288404690L);
    public static final long colorAccent = ColorKt.Color(4291029732L);
    public static final long colorBackground = ColorKt.Color(4293326580L);
    public static final long colorSurface = ColorKt.Color(4287269514L);
    public static final long colorOnSurface = ColorKt.Color(4293322470L);
    public static final long colorOutline = ColorKt.Color(4294111986L);
    public static final long colorDivider = ColorKt.Color(4293543567L);
    public static final long colorSuccess = ColorKt.Color(4280361249L);
    public static final long colorWarning = ColorKt.Color(4289467482L);
    public static final long colorError = ColorKt.Color(4293277500L);
    public static final long colorInfo = ColorKt.Color(4294962158L);
    public static final long colorShadow = ColorKt.Color(2583691263L);

    public static final long colorOverlay = ColorKt.Color(3422552064L);
    public static final long colorTransparent = ColorKt.Color(2147483648L);
    /**
     * Unlike the other colors, this literal is an int, so it goes through the int overload of
     * Color.
     */
    public static final long colorScrim = ColorKt.Color(855638016);

    public final long getColorSuccess() {
        return colorSuccess;
    }

    public final long getColorError() {
        return colorError;
    }

    public final long getColorInfo() {
        return colorInfo;
    }

    public final long getColorOutline() {
        return colorOutline;
    }

    public final long getColorPrimary() {
        return colorPrimary;
    }

    public final long getColorWarning() {
        return colorWarning;
    }

    public final long getColorSurface() {
        return colorSurface;
    }
}
