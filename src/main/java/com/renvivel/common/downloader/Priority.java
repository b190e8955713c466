/*
 * Two priority levels, each with a weight; BACKGROUND's weight is twice FOREGROUND's.
 */
package com.renvivel.common.downloader;

public enum Priority {
    FOREGROUND(10000000000000000L), BACKGROUND(20000000000000000L);

    final long weight;

    Priority(long weight) {
        this.weight = weight;
    }
}
