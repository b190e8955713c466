/*
 * Draws a button by passing onClick and the shared InStoreDetectionDevLambdas.backIconLambda to
 * b1_2.a. The call sits inside the same skip test on changed and the same o_2.H()-guarded opening
 * and closing calls as the lambdas in InStoreDetectionDevLambdas.
 */
package com.talsarex.main.ui.settings.debug

import androidx.compose.material.b1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2

/**
 * Icon button showing the back icon that calls [onClick] when pressed.
 */
class NavIconButtonLambda(
    private val onClick: () -> Unit,
) : Function2<l_2, Int, Unit> {
    override fun invoke(lComposer: l_2, changed: Int) {
        // changed = 2 skips drawing when lComposer.t() is true; changed = 3 always draws.
        if ((changed and 0xB) == 2 && lComposer.t()) {
            lComposer.A()
        } else {
            if (o_2.H()) {
                o_2.Q(
                    1225729891,
                    changed,
                    -1,
                    "com.talsarex.main.ui.settings.debug.InStoreDetectionDevScreen.<anonymous>.<anonymous> (InStoreDetectionDevScreen.kt:56)"
                )
            }
            b1_2.a(
                onClick,
                null,
                false,
                null,
                InStoreDetectionDevLambdas.backIconLambda,
                lComposer,
                24576,
                14
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    }
}
