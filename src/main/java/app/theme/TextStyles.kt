package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.core.FontResources

/**
 * The app's text styles (TextStyles.java is their decompiled form, which calls Compose's synthetic TextStyle
 * constructor that javac cannot see): size, font, letter spacing and line height per style.
 */
object TextStyles {
    private fun style(size: Int, font: Int, spacing: Double, lineHeight: Int) = TextStyle(
        fontSize = size.sp,
        fontFamily = FontFamily(Font(font)),
        letterSpacing = spacing.em,
        lineHeight = lineHeight.sp,
    )

    val headlineLarge = style(22, FontResources.avenir_next_bold, -0.5, 32)
    val headlineMedium = style(20, FontResources.avenir_next_bold, -0.3, 26)
    val titleSmall = style(15, FontResources.avenir_next_demibold, -0.3, 23)
    val bodyLarge = style(17, FontResources.avenir_next_regular, -0.3, 25)
    val bodyMedium = style(17, FontResources.avenir_next_medium, -0.3, 25)
    val titleMedium = style(17, FontResources.avenir_next_bold, -0.3, 22)
    val labelLarge = style(13, FontResources.avenir_next_medium, -0.3, 18)
    val labelMedium = style(13, FontResources.avenir_next_demibold, -0.3, 18)
    val displayLarge = style(31, FontResources.zahrah_for_douglas_semibold, 0.5, 40)
    val labelSmall = style(11, FontResources.avenir_next_medium, -0.1, 13)
}
