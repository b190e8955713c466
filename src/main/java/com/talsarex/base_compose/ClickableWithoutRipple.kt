/*
 * composed gives each use its own interaction source, remembered across recompositions. indication
 * null drops the ripple while clicks still reach onClick.
 */
package com.talsarex.base_compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable without the touch ripple.
 */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
