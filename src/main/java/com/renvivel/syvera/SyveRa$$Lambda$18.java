/*
 * A Function that pairs the Configuration given to create with each Boolean input and returns the
 * result of SyveRa.finishInitialization. The input must be a Boolean, or the cast throws.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$18 implements Function {
    private final Configuration configuration;

    private SyveRa$$Lambda$18(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Function create(Configuration configuration) {
        return new SyveRa$$Lambda$18(configuration);
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.finishInitialization(this.configuration, (Boolean) obj);
    }
}
