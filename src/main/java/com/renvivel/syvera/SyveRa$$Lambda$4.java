/*
 * A stateless Consumer that casts each received value to a Guava Optional and passes it to
 * SyveRa.onInitSettingLoaded; create returns the one shared instance.
 */
package com.renvivel.syvera;

import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

final class SyveRa$$Lambda$4 implements Consumer {
    private static final SyveRa$$Lambda$4 instance = new SyveRa$$Lambda$4();

    private SyveRa$$Lambda$4() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object obj) {
        SyveRa.onInitSettingLoaded((Optional) obj);
    }
}
