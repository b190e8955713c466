/*
 * Creates proxies that forward every interface call to a target and send exceptions thrown by the
 * target to the current thread's uncaught-exception handler.
 */
package com.renvivel.common.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Interface proxies.
 */
public final class Proxies {
    private Proxies() {
    }

    /**
     * Wraps a callback so that anything it throws goes to the thread's uncaught-exception handler
     * instead of back into the caller (an Rx chain would swallow it).
     */
    @SuppressWarnings("unchecked")
    public static <T> T dispatchUncaughtException(Class<T> type, final T target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            try {
                // Reflection wraps whatever the target throws in InvocationTargetException, so its
                // cause is the original exception passed to the handler.
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Thread thread = Thread.currentThread();
                // When no handler is set on the thread, its thread group is returned, and the
                // group passes the exception on to the default handler.
                Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(thread, e.getCause());
                }
                // After a failure the proxy returns null to the caller.
                return null;
            }
        });
    }
}
