/*
 * Casts its argument to SemanticsPropertyReceiver, which throws for any other type, passes it with
 * true to u_2.a, and returns Unit.
 */
package app.setup

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import q3.u_2

object SemanticsLambda : (Any?) -> Any? {
    fun setSemanticsEnabled(semantics: SemanticsPropertyReceiver) {
        u_2.a(semantics, true)
    }

    override fun invoke(p0: Any?): Any {
        setSemanticsEnabled(p0 as SemanticsPropertyReceiver)
        return Unit
    }
}
