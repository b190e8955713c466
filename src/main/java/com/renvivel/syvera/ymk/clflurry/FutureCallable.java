/*
 * Stateless singleton Callable whose call runs ClflurryFlusher.startup and returns its result, so
 * startup can be handed to an executor or future.
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.concurrent.Callable;

final class FutureCallable
    implements Callable {

    private FutureCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return ClflurryFlusher.startup();
    }

    private static final FutureCallable INSTANCE = new FutureCallable();

}
