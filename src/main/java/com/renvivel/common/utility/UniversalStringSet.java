/*
 * A set that claims to contain every object, answering true to contains and containsAll, while
 * size reports 0. Iteration is delegated to UniversalStringSetIterator.
 */
package com.renvivel.common.utility;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

final class UniversalStringSet extends AbstractSet<Object> {

    @Override
    public boolean contains(Object o) {
        return true;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return true;
    }

    @Override
    public Iterator<Object> iterator() {
        return new UniversalStringSetIterator(this);
    }

    @Override
    public int size() {
        return 0;
    }
}
