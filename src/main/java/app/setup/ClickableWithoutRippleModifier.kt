/*
 * Builds a clickable modifier for one country row that reports the tapped country to a callback
 * and shows no press ripple. The composable invoke wraps the given modifier, and the nested action
 * binds the callback to the country so the click handler takes no arguments.
 */
package app.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talsarex.base.locale.DisplayCountry

class ClickableWithoutRippleModifier(
    val onClick: (DisplayCountry) -> Unit,
    val country: DisplayCountry
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Remembered so the same interaction source is reused across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = CountryClickAction(onClick, country)
        )
    }

    class CountryClickAction(
        val onClick: (DisplayCountry) -> Unit,
        val country: DisplayCountry
    ) : () -> Unit {
        override fun invoke() {
            onClick.invoke(country)
        }
    }
}
