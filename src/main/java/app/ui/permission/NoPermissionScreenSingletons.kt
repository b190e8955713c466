package app.ui.permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Shared instances of the empty composable lambdas used by the no-permission screen.
object NoPermissionScreenSingletons {
    /**
     * Both lambdas use fixed integer keys and pass false for tracking, so each instance is created
     * once and shared.
     */
    var lambda1 = composableLambdaInstance(
        1197719783,
        false
    ) { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            // A trace event is started only when isTraceInProgress() returns true.
            if (isTraceInProgress()) {
                traceEventStart(
                    1197719783,
                    i,
                    -1,
                    "com.talsarex.permission.ui.ComposableSingletons\$NoPermissionScreenKt.lambda-1.<anonymous> (NoPermissionScreen.kt:46)"
                )
            }
            // When isTraceInProgress() is true, traceEventEnd() runs before returning. Both paths return with no
            // content.
            if (isTraceInProgress()) {
                traceEventEnd()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        // This runs only when the low bits of i masked with 11 equal 2 and composer.skipping returns
        // true.
        composer.skipToGroupEnd()
    }

    /**
     * This mirrors lambda1 with its own key and trace label and also emits no content.
     */
    var lambda2 = composableLambdaInstance(
        -641892236,
        false
    ) { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -641892236,
                    i,
                    -1,
                    "com.talsarex.permission.ui.ComposableSingletons\$NoPermissionScreenKt.lambda-2.<anonymous> (NoPermissionScreen.kt:155)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        composer.skipToGroupEnd()
    }
}
