/*
 * Static provider that builds CoroutinesModule's default coroutine scope from a DispatcherHolder
 * and returns it through b_2.c.
 */
package app.coroutines;

import k20.b_2;
import l30.j0_2;
import m20.a_2;

public abstract class UnconfinedDispatcherProvider implements a_2 {

    public static j0_2 provideDefaultScope(DispatcherHolder dispatcherHolder) {
        return b_2.c(CoroutinesModule.INSTANCE.newDefaultScope(dispatcherHolder));
    }
}
