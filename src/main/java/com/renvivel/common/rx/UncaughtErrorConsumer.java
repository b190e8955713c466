/*
 * Each error is passed to Log.e under a fixed tag, so it reaches logcat and any added printers
 * subject to the current log level, and is never rethrown.
 */
package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: errors that no observer could take are logged, not rethrown.
 */
public final class UncaughtErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Log.e("UncaughtErrorConsumer", "undeliverable error", throwable);
    }
}
