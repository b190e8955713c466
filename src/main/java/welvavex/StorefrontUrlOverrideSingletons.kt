/*
 * Keeps three shared composable lambdas that take no parameters. The first passes a fixed hint
 * string to TextKt.b. The second passes the result of o3.h_2.a on
 * StringIds.settings_storefront_url_override, together with a value built from
 * FontRes.avenir_next_bold. The third passes "Navigation icon" and AppColors.iconTint() to
 * IconKt.b. Each is held in an object under its own key, so one instance is reused wherever it is
 * referenced.
 */
package welvavex

import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.resources10.FontRes
import app.resources10.StringIds
import app.theme.AppColors

internal object StorefrontUrlOverrideSingletons {

    /**
     * Two-argument skip rule: with i = 2, 2 and 11 = 2, so the body is skipped whenever
     * composer.skipping is true. With i = 3, 3 and 11 = 3, so the body runs.
     */
    internal val lambda1: Function2<Any?, Any?, Any?> = composableLambdaInstance(
        1379999220,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The trace section opens only while tracing is active and uses the same key given
                // to composableLambdaInstance. It is closed by the matching traceEventEnd after
                // the text call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1379999220,
                        i,
                        -1,
                        "com.talsarex.main.ui.settings.url_override.ComposableSingletons\$StorefrontUrlOverrideScreenKt.lambda-1.<anonymous> (StorefrontUrlOverrideScreen.kt:94)"
                    )
                }
                // The hint is a fixed literal rather than a StringIds entry, so changing its
                // wording means editing this string.
                TextKt.b(
                    "URL or IP address including port",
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
                    composer,
                    6,
                    0,
                    131070
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Unlike lambda1, this body gets its text by calling o3.h_2.a with the current composer, so
     * the value is computed each time the body runs rather than being fixed.
     */
    internal val lambda2: Function2<Any?, Any?, Any?> = composableLambdaInstance(
        -420702305,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -420702305,
                        i,
                        -1,
                        "com.talsarex.main.ui.settings.url_override.ComposableSingletons\$StorefrontUrlOverrideScreenKt.lambda-2.<anonymous> (StorefrontUrlOverrideScreen.kt:186)"
                    )
                }
                // The font argument is built from FontRes.avenir_next_bold inside the call, so it
                // is evaluated again on every run of the body.
                TextKt.b(
                    o3.h_2.a(StringIds.settings_storefront_url_override, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    x3.l_2.a(x3.p_2.b(FontRes.avenir_next_bold, null, 0, 0, 14, null)),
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
                    0,
                    0,
                    131006
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * This body passes w1.b_2.a(v1.a_2.a_3.a) with "Navigation icon" and AppColors.iconTint(), and
     * the tint call is evaluated on each run.
     */
    internal val lambda3: Function2<Any?, Any?, Any?> = composableLambdaInstance(
        2018222401,
        false,
        { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2018222401,
                        i,
                        -1,
                        "com.talsarex.main.ui.settings.url_override.ComposableSingletons\$StorefrontUrlOverrideScreenKt.lambda-3.<anonymous> (StorefrontUrlOverrideScreen.kt:195)"
                    )
                }
                IconKt.b(
                    w1.b_2.a(v1.a_2.a_3.a),
                    "Navigation icon",
                    null,
                    AppColors.iconTint(),
                    composer,
                    48,
                    4
                )
                // Closes the trace section opened before the icon call. If this were left out
                // while tracing, the section would stay unbalanced.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
