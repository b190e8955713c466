/*
 * Static provider that builds a UI coroutine scope from a DispatcherHolder through
 * CoroutinesModule and returns it via b_2.c.
 */
package app.coroutines;

import k20.b_2;
import l30.j0_2;
import m20.a_2;

public abstract class DefaultDispatcherProvider implements a_2 {

    public static j0_2 provideUiScope(DispatcherHolder dispatcherHolder) {
        return b_2.c(CoroutinesModule.INSTANCE.newUiScope(dispatcherHolder));
    }

}
