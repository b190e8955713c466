/*
 * A Function that binds one Configuration to SyveRa.initializeOptionalModules; apply casts its
 * input to Boolean and forwards both. The reflection exceptions that apply declares are not
 * handled here, so they propagate out of apply unchanged.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;

final class SyveRa$$Lambda$16 implements Function {
    private final Configuration configuration;

    private SyveRa$$Lambda$16(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Function create(Configuration configuration) {
        return new SyveRa$$Lambda$16(configuration);
    }

    @Override
    public Object apply(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return SyveRa.initializeOptionalModules(this.configuration, (Boolean) obj);
    }
}
