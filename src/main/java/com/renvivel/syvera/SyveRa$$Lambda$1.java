/*
 * Wraps SyveRa.loadInitSetting in a Callable, so the load can be deferred and run later against
 * the Configuration captured when create was called.
 */
package com.renvivel.syvera;

import java.util.concurrent.Callable;

final class SyveRa$$Lambda$1 implements Callable {
    private final Configuration configuration;

    private SyveRa$$Lambda$1(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Callable create(Configuration configuration) {
        return new SyveRa$$Lambda$1(configuration);
    }

    @Override
    public Object call() {
        return SyveRa.loadInitSetting(this.configuration);
    }
}
