package com.renvivel.syvera;

import io.reactivex.functions.Action;

import java.lang.reflect.InvocationTargetException;

/**
 * Defers SyveRa.loadModules until the Action runs, so module loading happens on whatever
 * scheduler runs it.
 */
final class SyveRaActionConfig implements Action {
    private final Configuration configuration;

    private SyveRaActionConfig(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Action create(Configuration configuration) {
        return new SyveRaActionConfig(configuration);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Reflection failures from module loading are thrown out of run, so the surrounding stream
        // sees them as errors.
        SyveRa.loadModules(this.configuration);
    }
}
