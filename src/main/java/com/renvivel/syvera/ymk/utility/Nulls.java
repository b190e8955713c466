/*
 * Returns empty values in place of null for URIs, strings, lists, sets and maps, so callers can
 * skip null checks. A non-null URI or string is returned as is, and collections go through
 * MoreCollections.nullToEmpty.
 */
package com.renvivel.syvera.ymk.utility;

import com.renvivel.common.utility.MoreCollections;
import com.google.common.base.Strings;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Nulls {

    /**
     * One shared instance is returned for every null URI.
     */
    public static final URI EMPTY_URI = URI.create("");

    public static URI toEmpty(final URI uri) {
        return uri == null ? EMPTY_URI : uri;
    }

    public static String toEmpty(final String string) {
        return Strings.nullToEmpty(string);
    }

    public static <E> List<E> toEmpty(List<E> list) {
        return MoreCollections.nullToEmpty(list);
    }

    public static <E> Set<E> toEmpty(Set<E> set) {
        return MoreCollections.nullToEmpty(set);
    }

    public static <K, V> Map<K, V> toEmpty(Map<K, V> map) {
        return MoreCollections.nullToEmpty(map);
    }

    private Nulls() {}
}
