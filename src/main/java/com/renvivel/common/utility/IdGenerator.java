/*
 * Returns process-wide ids 0, 1, 2, ...; the atomic counter keeps the ids of concurrent callers
 * distinct.
 */
package com.renvivel.common.utility;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int nextId() {
        return counter.getAndIncrement();
    }
}
