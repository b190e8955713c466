/*
 * An iterator that is always exhausted: hasNext is always false and next always throws
 * NoSuchElementException, so a for-each loop over it runs zero times.
 */
package com.renvivel.common.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of UniversalStringSet, which holds no element to iterate.
 */
final class UniversalStringSetIterator implements Iterator<Object> {
    private final UniversalStringSet set;

    UniversalStringSetIterator(UniversalStringSet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
