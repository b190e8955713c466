/*
 * A Function that forwards each Boolean input, together with the Configuration given to create, to
 * SyveRa.applyConfiguration and returns that method's result unchanged. Each create call builds a
 * new instance.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$17 implements Function {
    private final Configuration configuration;

    private SyveRa$$Lambda$17(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Function create(Configuration configuration) {
        return new SyveRa$$Lambda$17(configuration);
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.applyConfiguration(this.configuration, (Boolean) obj);
    }
}
