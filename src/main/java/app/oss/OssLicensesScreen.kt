/*
 * Lays out a screen titled by the settings_oss_licenses string, with a b1_2.a button that calls
 * onBackClicked. One x1_2.b call takes an inline top-bar lambda and lambda-4 as its body.
 * onBackClicked is the only input: its change state sets bits of i, and it is wrapped once in a
 * cached lambda. After drawing, any scope from y() is given a lambda that runs this function
 * again.
 */
package app.oss

import androidx.compose.material.b1_2
import androidx.compose.material.h_2
import androidx.compose.material.x1_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import f2.c_2
import r2.s1_2

public fun ossLicensesScreen(onBackClicked: () -> Unit, composer: l_2, changed: Int) {
    var i = changed
    // All later work uses the screenComposer returned by composer.q(1155797287), not composer.
    val screenComposer = composer.q(1155797287)
    // With changed = 0, i becomes 4 when l(onBackClicked) is true and 2 otherwise. Since 2 and 11
    // is 2, only the false case can reach the screenComposer.A() bypass.
    if ((changed and 14) == 0) {
        i = (if (screenComposer.l(onBackClicked)) 4 else 2) or changed
    }
    if ((i and 11) == 2 && screenComposer.t()) {
        screenComposer.A()
    } else {
        if (o_2.H()) {
            o_2.Q(
                1155797287,
                i,
                -1,
                "com.example.main.ui.oss.OssLicensesScreen (OssLicensesActivity.kt:47)"
            )
        }
        // The inline top-bar lambda goes in the third slot and lambda-4 in the last lambda slot.
        // lambda-4 receives an l0_2 value from x1_2.b and uses it as padding.
        x1_2.b(
            null, null, c_2.b(
                screenComposer,
                -1945849022,
                true
            ) { it: l_2, i: Int ->
                if ((i and 11) == 2 && it.t()) {
                    it.A()
                } else {
                    if (o_2.H()) {
                        o_2.Q(
                            -1945849022, i, -1,
                            "com.example.main.ui.oss.OssLicensesScreen.<anonymous> (OssLicensesActivity.kt:50)"
                        )
                    }
                    h_2.c(
                        OssComposableSingletons.`lambda-1`,
                        null,
                        c_2.b(
                            it,
                            -1311407480,
                            true
                        ) { it: l_2, i: Int ->
                            if ((i and 11) == 2 && it.t()) {
                                it.A()
                            } else {
                                if (o_2.H()) {
                                    o_2.Q(
                                        -1311407480, i, -1,
                                        "com.example.main.ui.oss.OssLicensesScreen.<anonymous>.<anonymous> (OssLicensesActivity.kt:59)"
                                    )
                                }
                                // it.f() returns the cached lambda. A new one is built and stored
                                // with it.K only when it.l(onBackClicked) is true or the cache
                                // holds the l_2.a.a() marker; otherwise b1_2.a gets the same
                                // instance again.
                                it.e(295811989)
                                val changed = it.l(onBackClicked)
                                var remembered: Any? = it.f()
                                if (changed || remembered === l_2.a.a()) {
                                    remembered = {
                                        onBackClicked.invoke()
                                    }
                                    it.K(remembered)
                                }
                                it.P()
                                // The cast holds because the only value stored in this group is
                                // the lambda built just above.
                                b1_2.a(
                                    remembered as () -> Unit,
                                    null,
                                    false,
                                    null,
                                    OssComposableSingletons.`lambda-2`,
                                    it,
                                    24576,
                                    14
                                )
                                if (o_2.H()) {
                                    o_2.P()
                                }
                            }
                        },
                        null,
                        s1_2.b.i(),
                        0L,
                        0.0f,
                        it,
                        24966,
                        106
                    )
                    if (o_2.H()) {
                        o_2.P()
                    }
                }
            },
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            OssComposableSingletons.`lambda-4`,
            screenComposer,
            384,
            12582912,
            131067
        )
        if (o_2.H()) {
            o_2.P()
        }
    }
    // This runs after both the bypass and the draw path. For example, changed = 4 registers a call
    // with the same onBackClicked and j2_2.a(5).
    val scope = screenComposer.y()
    if (scope != null) {
        scope.a { it: l_2, _: Int ->
            ossLicensesScreen(onBackClicked, it, j2_2.a(changed or 1))
        }
    }
}
