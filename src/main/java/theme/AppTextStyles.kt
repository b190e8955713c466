/*
 * Re-exposes three TextStyles entries under dialog names; they are read once, when the object is
 * first used.
 */
package theme

import app.theme.TextStyles

/** The dialog styles that DefaultDialogs names, taken from the app's text styles. */
object AppTextStyles {
    val dialogText = TextStyles.bodyMedium
    val inputText = TextStyles.bodyLarge
    val buttonText = TextStyles.labelLarge
}
