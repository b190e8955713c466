/*
 * Null-tolerant helpers that treat a null collection, array or map as empty, either when testing
 * emptiness or by substituting an immutable empty instance.
 */
package com.renvivel.common.utility;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Null-tolerant collection helpers.
 */
public final class MoreCollections {
    private MoreCollections() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Because null counts as empty, callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        // A non-null list is returned as is, not copied. The substitute for null is the shared
        // immutable empty list, so adding to the result fails when the input was null.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> Set<T> nullToEmpty(Set<T> set) {
        return set == null ? Collections.<T>emptySet() : set;
    }

    public static <K, V> Map<K, V> nullToEmpty(Map<K, V> map) {
        return map == null ? Collections.<K, V>emptyMap() : map;
    }
}
