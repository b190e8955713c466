/*
 * Validates array arguments: the array and each element must be non-null, and the length must
 * equal an expected size. Each check throws before the array is used, and the array is returned so
 * calls can be nested inline as arguments.
 */
package com.renvivel.syvera.core;

import com.renvivel.common.java7.Objects;

public final class ArgsChecker {
    public static <T> T[] requireAllElementsNonNull(T[] array, String argPathName) {
        return requireAllElementsNonNull(
            Objects.requireNonNull(array, argPathName + " == null"),
            argPathName,
            array.length);
    }

    public static <T> T[] requireAllElementsNonNull(T[] array, String argPathName, int expectedSize) {
        Objects.requireNonNull(array, argPathName + " == null");
        if (array.length != expectedSize) {
            throw new IllegalArgumentException(argPathName + ".length (" + array.length + ") != " + expectedSize);
        }

        int index = 0;
        for (T element : array) {
            Objects.requireNonNull(element, "name[" + index + "] == null");
            ++index;
        }
        return array;
    }

    private ArgsChecker() {}
}
