/*
 * Converters for Observable.to that turn a finite stream into a List or a typed array. Each blocks
 * the calling thread until the source completes, and an error from the source is thrown from the
 * blocking call.
 */
package com.renvivel.common.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Converters (for Observable.to) that collect an Observable at once, blocking until it completes.
 */
public final class Observables {
    private Observables() {
    }

    public static <T> Function<Observable<T>, List<T>> list() {
        return upstream -> upstream.toList().blockingGet();
    }

    @SuppressWarnings("unchecked")
    public static <T> Function<Observable<T>, T[]> array(final Class<T[]> type) {
        return upstream -> {
            List<T> list = upstream.toList().blockingGet();
            // The element type comes from the array class, so array(String[].class) yields a
            // String[] of exactly list.size() elements. An empty source gives a zero-length array.
            return list.toArray((T[]) Array.newInstance(type.getComponentType(), list.size()));
        };
    }
}
