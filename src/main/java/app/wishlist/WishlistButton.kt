/*
 * Wraps WishlistHeartButton in local state so that a tap shows its new selection at once, before
 * the caller's isWishlisted value catches up.
 */
package app.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** A wishlist toggle's state: whether the item is on it, and whether a tap's animation is running. */
private data class ConfigKey(val isWishlisted: Boolean, val locked: Boolean)

@Composable
fun WishlistButton(
    modifier: Modifier,
    isWishlisted: Boolean,
    clicked: (Boolean) -> Unit
) {
    /**
     * remember has no key, so isWishlisted seeds this only on the first composition; later changes
     * arrive through the LaunchedEffect below.
     */
    val config = remember { mutableStateOf(ConfigKey(isWishlisted, locked = false)) }

    /**
     * A tap stores the new value and sets locked before telling the caller, and the animation
     * callback clears locked.
     */
    WishlistHeartButton(
        modifier = modifier,
        selected = config.value.isWishlisted,
        enabled = config.value.locked,
        clicked = { boo ->
            config.value = config.value.copy(boo, locked = true)
            clicked(boo)
        },
        animationFinished = { h ->
            config.value = config.value.copy(h, false)
        }
    )
    /**
     * Runs on the first composition and again whenever isWishlisted changes, replacing any local
     * selection with the caller's value and clearing locked.
     */
    LaunchedEffect(isWishlisted) {
        config.value = config.value.copy(isWishlisted, false)
    }
}
