/*
 * Both fields are public and mutable. currentCount starts at 1, and maxCount starts at the value
 * given.
 */
package com.aldabex.mobile.fortersdk;

/**
 * The last display id seen under one display name, and how many displays share that name.
 */
public final class Counter {
    public int maxCount;
    public int currentCount = 1;

    public Counter(int maxCount) {
        this.maxCount = maxCount;
    }
}
