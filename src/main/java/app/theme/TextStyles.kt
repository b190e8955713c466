package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.core.FontResources

/**
 * The app's text styles, as TextStyles.java (decompiled, out of the build: Java cannot call Compose's
 * TextStyle constructors) builds them: font size, family, letter spacing and line height.
 */
object TextStyles {
    val Instance: TextStyles get() = this

    private fun style(size: Int, font: Int, letterSpacing: Double, lineHeight: Int) = TextStyle(
        fontSize = size.sp,
        fontFamily = FontFamily(Font(font)),
        letterSpacing = letterSpacing.sp,
        lineHeight = lineHeight.sp,
    )

    @JvmField val headlineLarge = style(22, FontResources.avenir_next_bold, -0.5, 32)
    @JvmField val headlineMedium = style(20, FontResources.avenir_next_bold, -0.3, 26)
    @JvmField val titleSmall = style(15, FontResources.avenir_next_demibold, -0.3, 23)
    @JvmField val bodyLarge = style(17, FontResources.avenir_next_regular, -0.3, 25)
    @JvmField val bodyMedium = style(17, FontResources.avenir_next_medium, -0.3, 25)
    @JvmField val titleMedium = style(17, FontResources.avenir_next_bold, -0.3, 22)
    @JvmField val labelLarge = style(13, FontResources.avenir_next_medium, -0.3, 18)
    @JvmField val labelMedium = style(13, FontResources.avenir_next_demibold, -0.3, 18)
    @JvmField val displayLarge = style(31, FontResources.zahrah_for_douglas_semibold, 0.5, 40)
    @JvmField val labelSmall = style(11, FontResources.avenir_next_medium, -0.1, 13)
}
