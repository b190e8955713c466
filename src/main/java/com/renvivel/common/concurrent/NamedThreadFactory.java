/*
 * Shortcuts to ThreadFactoryBuilder for fixed-name and numbered thread factories, with no priority
 * set.
 */
package com.renvivel.common.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factories whose threads carry a name, with or without a running number.
 */
public final class NamedThreadFactory {
    private NamedThreadFactory() {
    }

    public static ThreadFactory withName(String name) {
        return new ThreadFactoryBuilder().withName(name).build();
    }

    /**
     * Each call builds a new factory whose count starts over: prefix "io" gives io1, io2 and so
     * on.
     */
    public static ThreadFactory withNameAndCounter(String prefix) {
        return new ThreadFactoryBuilder().withNameAndCounter(prefix).build();
    }
}
