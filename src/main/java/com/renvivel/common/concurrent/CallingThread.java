/*
 * Lets a caller choose where a callback runs by passing one of two Executor constants: one runs
 * the callback at once on the calling thread, and the other targets the main thread.
 */
package com.renvivel.common.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors that name the thread a callback runs on: ANY runs it on the thread that completes the
 * work, MAIN on the main looper.
 */
public enum CallingThread implements Executor {
    ANY {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    },
    MAIN {
        @Override
        public void execute(Runnable command) {
            // On the main thread the command runs synchronously and finishes before execute
            // returns; elsewhere it is only queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                MainHandler.HANDLER.post(command);
            }
        }
    };

    /**
     * A holder class, so the Handler is created on the first post from another thread, not when
     * the enum loads.
     */
    private static final class MainHandler {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }
}
