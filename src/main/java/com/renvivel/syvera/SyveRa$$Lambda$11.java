/*
 * Defers SyveRa.prepareStorage behind a Callable that holds one Configuration. Because call
 * declares IOException and does not catch it, a failure in that method reaches whoever invokes
 * call.
 */
package com.renvivel.syvera;

import java.io.IOException;
import java.util.concurrent.Callable;

final class SyveRa$$Lambda$11 implements Callable {
    private final Configuration configuration;

    private SyveRa$$Lambda$11(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Callable create(Configuration configuration) {
        return new SyveRa$$Lambda$11(configuration);
    }

    @Override
    public Object call() throws IOException {
        return SyveRa.prepareStorage(this.configuration);
    }
}
