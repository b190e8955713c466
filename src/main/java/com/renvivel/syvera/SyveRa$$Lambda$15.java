/*
 * A Function that feeds a Boolean input to SyveRa.initializeModules, together with a Configuration
 * and an InitialCallbackWrapper fixed at creation. Each create call builds a new instance, so
 * separate pipelines never share these captured values. apply declares reflection-related checked
 * exceptions and catches none of them, so they pass straight through to the caller.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;

final class SyveRa$$Lambda$15 implements Function {
    private final Configuration configuration;
    private final SyveRa.InitialCallbackWrapper initialCallbackWrapper;

    private SyveRa$$Lambda$15(Configuration configuration, SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        this.configuration = configuration;
        this.initialCallbackWrapper = initialCallbackWrapper;
    }

    public static Function create(Configuration configuration, SyveRa.InitialCallbackWrapper initialCallbackWrapper) {
        return new SyveRa$$Lambda$15(configuration, initialCallbackWrapper);
    }

    @Override
    public Object apply(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.initializeModules(this.configuration, this.initialCallbackWrapper, (Boolean) obj);
    }
}
