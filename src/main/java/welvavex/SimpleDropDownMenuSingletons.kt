/*
 * Keeps one shared composable lambda that takes a RowScope. It calls TextKt.b with the text
 * "Select a language" and IconKt.b with "Open dropdown", passing s1_2.b.e() to both. Because it
 * lives in an object, every caller reuses one instance instead of creating a new lambda.
 */
package welvavex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import r2.s1_2

internal object SimpleDropDownMenuSingletons {

    /**
     * The body is skipped only when the change mask shows nothing relevant changed and the
     * composer allows skipping. For example, i = 16 gives 16 and 81 = 16, so it can skip, while i
     * = 17 gives 17 and the body runs.
     */
    internal val lambda1: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        -1977953967,
        false,
        { rowScope: RowScope, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // traceEventStart here pairs with traceEventEnd at the end of the body. Both are
                // guarded by isTraceInProgress, so nothing is recorded while tracing is off.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1977953967,
                        i,
                        -1,
                        "com.talsarex.main.ui.settings.url_override.ComposableSingletons\$SimpleDropDownMenuUiComponentKt.lambda-1.<anonymous> (SimpleDropDownMenuUiComponent.kt:93)"
                    )
                }
                TextKt.b(
                    "Select a language",
                    null,
                    s1_2.b.e(),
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
                    composer,
                    390,
                    0,
                    131066
                )
                IconKt.b(
                    w1.c_2.a(v1.a_2.a_3.a),
                    "Open dropdown",
                    null,
                    s1_2.b.e(),
                    composer,
                    3120,
                    4
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
