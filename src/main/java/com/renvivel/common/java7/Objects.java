/*
 * Null-tolerant helpers for comparing, hashing and null-checking objects. deepEquals picks the
 * Arrays method that matches the runtime array type of both arguments, so arrays are compared by
 * content instead of by identity, and nested Object arrays go through Arrays.deepEquals. The other
 * methods are short wrappers around equals, hashCode, Arrays.hashCode and an explicit
 * NullPointerException.
 */
package com.renvivel.common.java7;

import java.util.Arrays;
import java.util.Comparator;

public final class Objects {

    private Objects() {
    }

    public static <T> int compare(final T a, final T b, final Comparator<? super T> c) {
        // The same reference, including two nulls, gives 0 without calling the comparator; in
        // every other case the comparator must cope with a null on either side.
        return a == b ? 0 : c.compare(a, b);
    }

    public static boolean deepEquals(final Object a, final Object b) {
        // Two nulls are equal; one null against a non-null is not.
        if ((a == null) || (b == null)) {
            return a == b;
            // use type as much as possible to minimize the cost of Arrays.deepEquals() call
        } else if ((a instanceof Object[]) && (b instanceof Object[])) {
            return Arrays.deepEquals((Object[])a, (Object[])b);
        } else if ((a instanceof boolean[]) && (b instanceof boolean[])) {
            return Arrays.equals((boolean[])a, (boolean[])b);
        } else if ((a instanceof byte[]) && (b instanceof byte[])) {
            return Arrays.equals((byte[])a, (byte[])b);
        } else if ((a instanceof char[]) && (b instanceof char[])) {
            return Arrays.equals((char[])a, (char[])b);
        } else if ((a instanceof double[]) && (b instanceof double[])) {
            return Arrays.equals((double[])a, (double[])b);
        } else if ((a instanceof float[]) && (b instanceof float[])) {
            return Arrays.equals((float[])a, (float[])b);
        } else if ((a instanceof int[]) && (b instanceof int[])) {
            return Arrays.equals((int[])a, (int[])b);
        } else if ((a instanceof long[]) && (b instanceof long[])) {
            return Arrays.equals((long[])a, (long[])b);
        } else if ((a instanceof short[]) && (b instanceof short[])) {
            return Arrays.equals((short[])a, (short[])b);
        } else {
            // Non-arrays, and arrays of different types such as int[] against long[], fall through
            // to equals(), which for arrays is reference identity.
            return a.equals(b);
        }
    }

    public static boolean equals(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(final Object... values) {
        // The varargs array is hashed element by element, so hash(a, b) equals Arrays.hashCode(new
        // Object[]{a, b}), with null elements counting as 0.
        return Arrays.hashCode(values);
    }

    public static int hashCode(final Object o) {
        return o == null ? 0 : o.hashCode();
    }

    /**
     * Returns its argument so that a check and an assignment fit in one expression.
     */
    public static <T> T requireNonNull(final T o) {
        if (o == null) {
            throw new java.lang.NullPointerException();
        }
        return o;
    }

    public static <T> T requireNonNull(final T o, final String message) {
        if (o == null) {
            throw new java.lang.NullPointerException(message);
        }
        return o;
    }
}
