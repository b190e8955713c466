package com.renvivel.common.utility;

import java.util.concurrent.Callable;

public final class Unchecked {

    private Unchecked() {
        // no instance
    }

    @SuppressWarnings({"TryWithIdenticalCatches", "unchecked"})
    private static <T extends Throwable> T sneakyCast(Throwable t) {

        try {
            throw (T) t;
        } catch (Throwable tt) {
            throw sneakyThrow(tt);
        }
    }

    /**
     * Calls a {@code Callable} and returns its return value.
     * <p>
     * Any {@code Exception} thrown by {@link Callable#call()} is rethrown as is, without being
     * declared or wrapped.
     *
     * @param <T>      Return type of the specific {@code Callable}.
     * @param callable The callable to be called.
     * @return What {@code callable.call()} returns exactly.
     * @see #of(Throwable)
     */
    public static <T> T call(Callable<T> callable) {

        try {
            return callable.call();
        } catch (Exception ex) {
            throw of(ex);
        }
    }

    /**
     * Throws a {@code Throwable} as if it is not checked.
     * <p>
     * This method never returns normally; it is declared to return a {@link RuntimeException} so
     * that callers can write {@code throw Unchecked.of(t)}.
     *
     * @param t The {@code Throwable} to be unchecked.
     * @return Never returns.
     * @see #rethrow(Throwable)
     */
    public static RuntimeException of(Throwable t) {

        return sneakyCast(t);
    }

    /**
     * Throws a {@code Throwable} as if it is not checked. That means you can throw checked
     * {@code Exception}s without declaring them from the method you throw.
     *
     * @param t The {@code Throwable} to be rethrown.
     */
    @SuppressWarnings("unchecked")
    public static void rethrow(Throwable t) {

        // Always throws; it never returns normally even though it is declared void.
        sneakyCast(t);
    }

    /**
     * T is inferred as an unchecked type at call sites, so callers need no throws clause, and t is
     * never wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
