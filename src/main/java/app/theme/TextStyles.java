/*
 * Defines the app's ten typography styles as static Compose TextStyle values, built once when the
 * class loads. Each is built by the same positional constructor call, which fills only font size,
 * font family, letter spacing and line height and leaves every other slot identical across styles.
 * The families come from five FontResources entries, and displayLarge is the only style using its
 * resource. Every style has a getter on the shared Instance that returns the static field, so
 * either path yields the same object.
 */
package app.theme;

import app.core.FontResources;

import f4.TextUnitKt;

import s3.TextStyle;

import x3.FontFamily;
import x3.FontFamilyKt;
import x3.p_2;

public final class TextStyles {

    /**
     * All ten style fields are final and assigned only in the static block below, so before that
     * block finishes they read as null.
     */
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;

    public static final TextStyle titleSmall;
    public static final TextStyle bodyLarge;

    public static final TextStyle bodyMedium;
    public static final TextStyle titleMedium;

    public static final TextStyle labelLarge;

    public static final TextStyle labelMedium;
    public static final TextStyle displayLarge;
    public static final TextStyle labelSmall;

    /**
     * Static initializers run in text order, so Instance is built before the static block assigns
     * the styles. A constructor that read them would see null.
     */
    public static final TextStyles Instance = new TextStyles();

    public final TextStyle getTitleMedium() {
        return titleMedium;
    }

    public final TextStyle getBodyMedium() {
        return bodyMedium;
    }

    public final TextStyle getBodyLarge() {
        return bodyLarge;
    }

    public final TextStyle getLabelSmall() {
        return labelSmall;
    }

    public final TextStyle getDisplayLarge() {
        return displayLarge;
    }

    public final TextStyle getLabelLarge() {
        return labelLarge;
    }

    public final TextStyle getLabelMedium() {
        return labelMedium;
    }

    public final TextStyle getTitleSmall() {
        return titleSmall;
    }

    public final TextStyle getHeadlineLarge() {
        return headlineLarge;
    }

    public final TextStyle getHeadlineMedium() {
        return headlineMedium;
    }

    static {
        // This bold family local is used only by headlineLarge, while headlineMedium and
        // titleMedium build their own from the same resource. headlineLarge is 22 sp text on 32 sp
        // lines with -0.5 sp spacing, the tightest spacing of any style.
        FontFamily fontFamilyAvenirNextBold =
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_bold, null, 0, 0, 14, null));

        // Positional constructor: slot 2 is font size in sp, slot 6 the font family, slot 8 letter
        // spacing in sp, slot 18 line height in sp; the rest stay at default values.
        headlineLarge = new TextStyle(
                0L,
                TextUnitKt.e(22),
                null,
                null,
                null,
                fontFamilyAvenirNextBold,
                null,
                TextUnitKt.c(-0.5),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(32),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // 20 sp text on 26 sp lines with the bold resource and the -0.3 sp spacing shared by most
        // styles.
        headlineMedium = new TextStyle(
                0L,
                TextUnitKt.e(20),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_bold, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(26),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // 15 sp text on 23 sp lines with the demibold resource; no other style uses 15 sp.
        titleSmall = new TextStyle(
                0L,
                TextUnitKt.e(15),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_demibold, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(23),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // bodyLarge and bodyMedium share every number, 17 sp on 25 sp with -0.3 sp spacing, and
        // differ only in font resource: regular here, medium there.
        bodyLarge = new TextStyle(
                0L,
                TextUnitKt.e(17),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_regular, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(25),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // Same metrics as bodyLarge with the medium resource, so a size change to one style does
        // not carry over to the other.
        bodyMedium = new TextStyle(
                0L,
                TextUnitKt.e(17),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_medium, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(25),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // Same 17 sp size as the body styles but a tighter 22 sp line height, with the bold
        // resource.
        titleMedium = new TextStyle(
                0L,
                TextUnitKt.e(17),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_bold, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(22),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // 13 sp text on 18 sp lines with the medium resource; labelMedium repeats these numbers.
        labelLarge = new TextStyle(
                0L,
                TextUnitKt.e(13),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_medium, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(18),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // Differs from labelLarge only in using the demibold resource, so the two render at
        // identical size, spacing and line height.
        labelMedium = new TextStyle(
                0L,
                TextUnitKt.e(13),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_demibold, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.3),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(18),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // The only style with positive letter spacing, 0.5 sp, and the only one using this font
        // resource.
        displayLarge = new TextStyle(
                0L,
                TextUnitKt.e(31),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.zahrah_for_douglas_semibold, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(0.5),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(40),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );

        // Smallest style: 11 sp text on a 13 sp line height, with -0.1 sp spacing.
        labelSmall = new TextStyle(
                0L,
                TextUnitKt.e(11),
                null,
                null,
                null,
                FontFamilyKt.a(p_2.b(FontResources.avenir_next_medium, null, 0, 0, 14, null)),
                null,
                TextUnitKt.c(-0.1),
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                TextUnitKt.e(13),
                null,
                null,
                null,
                0,
                0,
                null,
                16645981,
                null
        );
    }
}
