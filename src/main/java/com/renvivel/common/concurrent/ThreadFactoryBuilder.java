/*
 * Collects a name, a numbering choice and an optional Android priority, then build turns them into
 * a thread factory.
 */
package com.renvivel.common.concurrent;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds a thread factory from a name (optionally numbered) and an Android thread priority.
 */
public final class ThreadFactoryBuilder {
    private String name = "Thread";
    private boolean withCounter;
    private Integer priority;

    public ThreadFactoryBuilder withName(String name) {
        this.name = name;
        // Calling withName after withNameAndCounter turns numbering off again; the last call wins.
        this.withCounter = false;
        return this;
    }

    public ThreadFactoryBuilder withNameAndCounter(String prefix) {
        this.name = prefix;
        this.withCounter = true;
        return this;
    }

    public ThreadFactoryBuilder withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ThreadFactory build() {
        // The settings are copied here, so later changes to the builder do not alter factories
        // already built.
        final String name = this.name;
        final boolean withCounter = this.withCounter;
        final Integer priority = this.priority;
        // Each built factory has its own counter, and its first thread gets number 1.
        final AtomicInteger counter = new AtomicInteger();
        return runnable -> {
            Runnable body = priority == null ? runnable : () -> {
                // Process.setThreadPriority acts on the calling thread, so it runs as the first
                // step inside the new thread rather than in the factory.
                Process.setThreadPriority(priority);
                runnable.run();
            };
            return new Thread(body, withCounter ? name + counter.incrementAndGet() : name);
        };
    }
}
