package com.renvivel.syvera;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

/**
 * Defers SyveRa.initialize to call time, so the configuration and callback wrapper given now
 * are used only when the Callable runs.
 */
final class SyveRaCallableInit implements Callable {
    private final Configuration configuration;
    private final SyveRa.InitialCallbackWrapper callbackWrapper;

    private SyveRaCallableInit(Configuration configuration, SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        this.configuration = configuration;
        this.callbackWrapper = initialCallbackWrapper;
    }

    public static Callable create(Configuration configuration, SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        return new SyveRaCallableInit(configuration, initialCallbackWrapper);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        return SyveRa.initialize(this.configuration, this.callbackWrapper);
    }
}
