/*
 * A Function that casts its input to String and passes it, with the captured Configuration, to
 * SyveRa.onStoragePrepared. An input that is not a String throws ClassCastException before that
 * method runs.
 */
package com.renvivel.syvera;

import io.reactivex.functions.Function;

final class SyveRa$$Lambda$12 implements Function {
    private final Configuration configuration;

    private SyveRa$$Lambda$12(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Function create(Configuration configuration) {
        return new SyveRa$$Lambda$12(configuration);
    }

    @Override
    public Object apply(Object obj) {
        return SyveRa.onStoragePrepared(this.configuration, (String) obj);
    }
}
