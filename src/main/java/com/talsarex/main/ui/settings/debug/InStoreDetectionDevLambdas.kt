/*
 * Builds four shared lambdas, each made once, on first use of the object, by passing a fixed
 * integer key, false and an anonymous Function2 to c_2.c. Every body follows one order: a skip
 * test on changed and lComposer.t(), then an o_2.Q call with the same key and a location string, a
 * single draw call, and a closing o_2.P. titleLambda passes a fixed text to z2_2.b. The three icon
 * lambdas each pass a value built from v1.a_2 to c1_2.b. NavIconButtonLambda reuses backIconLambda
 * as its content.
 */
package com.talsarex.main.ui.settings.debug

import androidx.compose.material.c1_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import f2.c_2
import w1.b_2
import w1.f_2

/**
 * Composable lambdas of the in-store detection debug screen, created once and shared.
 */
object InStoreDetectionDevLambdas {

    /**
     * The key given to c_2.c is passed again to o_2.Q below, so a change to it must be made in
     * both places.
     */
    val titleLambda: (
        l_2,
        Int
    ) -> Unit = c_2.c(-2099346907, false, object :
        Function2<l_2, Int, Unit> {
        override fun invoke(lComposer: l_2, changed: Int) {
            // The body is skipped only when changed masked with 0xB equals 2 and lComposer.t() is
            // true. For example, changed = 2 or 6 gives 2 and can skip, while changed = 1 or 3
            // gives 1 or 3 and always draws. The other three lambdas use the same test.
            if ((changed and 0xB) == 2 && lComposer.t()) {
                lComposer.A()
                return
            }
            // The location string is only passed along and is not read anywhere else.
            if (o_2.H()) {
                o_2.Q(
                    -2099346907,
                    changed,
                    -1,
                    "com.talsarex.main.ui.settings.debug.ComposableSingletons\$InStoreDetectionDevScreenKt.lambda-1.<anonymous> (InStoreDetectionDevScreen.kt:54)"
                )
            }
            // Only the text, lComposer and the last three integers carry values; every other
            // argument is null, zero or false.
            z2_2.b(
                "Wifi Detector Test Suite",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                lComposer,
                6,
                0,
                131070
            )
            // Guarded by the same o_2.H() test as the o_2.Q call, so the closing call runs in
            // exactly the cases where the opening one did.
            if (o_2.H()) {
                o_2.P()
            }
        }
    })

    val backIconLambda: (
        l_2,
        Int
    ) -> Unit = c_2.c(2033636679, false, object :
        Function2<l_2, Int, Unit> {
        override fun invoke(lComposer: l_2, changed: Int) {
            if ((changed and 0xB) == 2 && lComposer.t()) {
                lComposer.A()
                return
            }
            if (o_2.H()) {
                o_2.Q(
                    2033636679,
                    changed,
                    -1,
                    "com.talsarex.main.ui.settings.debug.ComposableSingletons\$InStoreDetectionDevScreenKt.lambda-2.<anonymous> (InStoreDetectionDevScreen.kt:57)"
                )
            }
            // Only this icon lambda passes a text, "Back", as the second argument; iconLambda and
            // secondIconLambda pass null there.
            c1_2.b(
                b_2.a(v1.a_2.a_3.a),
                "Back",
                null,
                0L,
                lComposer,
                48,
                12
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    })

    val iconLambda: (
        l_2,
        Int
    ) -> Unit = c_2.c(-437228198, false, object :
        Function2<l_2, Int, Unit> {
        override fun invoke(lComposer: l_2, changed: Int) {
            if ((changed and 0xB) == 2 && lComposer.t()) {
                lComposer.A()
                return
            }
            if (o_2.H()) {
                o_2.Q(
                    -437228198,
                    changed,
                    -1,
                    "com.talsarex.main.ui.settings.debug.ComposableSingletons\$InStoreDetectionDevScreenKt.lambda-3.<anonymous> (InStoreDetectionDevScreen.kt:279)"
                )
            }
            // Unlike the other two icon lambdas, the first argument comes from w1.a_2.a applied to
            // v1.a_2.a.a(), not from v1.a_2.a_3.a.
            c1_2.b(
                w1.a_2.a(v1.a_2.a.a()),
                null,
                null,
                0L,
                lComposer,
                48,
                12
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    })

    /**
     * Each of the four lambdas has its own key (-2099346907, 2033636679, -437228198, 63452307),
     * matching the one in its own o_2.Q call.
     */
    val secondIconLambda: (l_2, Int) -> Unit =
        c_2.c(63452307, false, object :
            Function2<l_2, Int, Unit> {
            override fun invoke(lComposer: l_2, changed: Int) {
                if ((changed and 0xB) == 2 && lComposer.t()) {
                    lComposer.A()
                    return
                }
                if (o_2.H()) {
                    o_2.Q(
                        63452307,
                        changed,
                        -1,
                        "com.talsarex.main.ui.settings.debug.ComposableSingletons\$InStoreDetectionDevScreenKt.lambda-4.<anonymous> (InStoreDetectionDevScreen.kt:294)"
                    )
                }
                // Same call as in backIconLambda, except that f_2.a replaces b_2.a and no text is
                // passed.
                c1_2.b(
                    f_2.a(v1.a_2.a_3.a),
                    null,
                    null,
                    0L,
                    lComposer,
                    48,
                    12
                )
                if (o_2.H()) {
                    o_2.P()
                }
            }
        })
}
