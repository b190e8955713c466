/*
 * Static provider of the CoroutinesModule exception handler, returned through b_2.c.
 */
package app.coroutines;

import k20.b_2;
import l30.g0_2;
import m20.a_2;

public abstract class MainDispatcherProvider implements a_2 {

    public static g0_2 provideExceptionHandler() {
        return b_2.c(CoroutinesModule.INSTANCE.newExceptionHandler());
    }
}
