/*
 * Holds the shared Compose text styles as values built once, when the object is first used. Each
 * style sets only size, a single font resource, letter spacing and line height, all in sp; every
 * other TextStyle field keeps its default.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.core.FontResources

/**
 * The app's text styles: sizes, fonts, letter spacing and line heights.
 */
object TextStyles {
    /**
     * Exposes the object itself, so callers can reach the styles through Instance; InfoScreens
     * reads headlineMedium this way.
     */
    @JvmField val Instance = this

    /**
     * Wraps the one font in its own FontFamily and converts every number to sp. For example,
     * headlineLarge's style(22, bold, -0.5, 32) gives 22sp text, -0.5sp letter spacing and a 32sp
     * line height.
     */
    private fun style(size: Int, font: Int, spacing: Double, lineHeight: Int) = TextStyle(
        fontSize = size.sp,
        fontFamily = FontFamily(Font(font)),
        letterSpacing = spacing.sp,
        lineHeight = lineHeight.sp,
    )

    @JvmStatic val headlineLarge = style(22, FontResources.avenir_next_bold, -0.5, 32)
    @JvmStatic val headlineMedium = style(20, FontResources.avenir_next_bold, -0.3, 26)
    @JvmStatic val titleSmall = style(15, FontResources.avenir_next_demibold, -0.3, 23)
    @JvmStatic val bodyLarge = style(17, FontResources.avenir_next_regular, -0.3, 25)
    @JvmStatic val bodyMedium = style(17, FontResources.avenir_next_medium, -0.3, 25)
    @JvmStatic val titleMedium = style(17, FontResources.avenir_next_bold, -0.3, 22)
    @JvmStatic val labelLarge = style(13, FontResources.avenir_next_medium, -0.3, 18)
    @JvmStatic val labelMedium = style(13, FontResources.avenir_next_demibold, -0.3, 18)
    @JvmStatic val displayLarge = style(31, FontResources.zahrah_for_douglas_semibold, 0.5, 40)
    @JvmStatic val labelSmall = style(11, FontResources.avenir_next_medium, -0.1, 13)
}
