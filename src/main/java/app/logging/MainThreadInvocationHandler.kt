/*
 * Runs proxied calls on the main looper thread, invoking the target directly when already there
 * and posting to the handler otherwise. Like the exception-reporting handler, it seeds primitive
 * return types with zero or false, so a failed or timed-out call still returns an unboxable value.
 * Log output is flushed before each call and re-enabled after it.
 */
package app.logging

import core.handler.HandlerHolder
import core.log.Logger
import core.log.entry.ErrorEvent
import core.util.ExceptionUtils
import app.logging.ZenvotoLogHolder as LogHolder
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class MainThreadInvocationHandler(private val target: Any?, private val handlerHolder: HandlerHolder, private val timeoutSeconds: Long) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        LogHolder.flush()
        var result: Any? = null
        // Void calls are posted without waiting, so the caller continues at once and never sees
        // their outcome.
        val isVoid = method.returnType == Void.TYPE
        if (method.returnType.isPrimitive) {
            result = when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Char::class.javaPrimitiveType -> 0.toChar()
                Long::class.javaPrimitiveType -> 0L
                Double::class.javaPrimitiveType -> 0.0
                Float::class.javaPrimitiveType -> 0f
                Short::class.javaPrimitiveType -> 0.toShort()
                Byte::class.javaPrimitiveType -> 0.toByte()
                else -> 0
            }
        }

        // Calling directly here avoids posting to the thread's own queue and then blocking on a
        // latch that could never be counted down.
        if (isOnMainThread()) {
            result = invokeTarget(method, args)
        } else {
            // Posts the call to the handler's thread; non-void calls wait up to timeoutSeconds for the result.
            val latch = CountDownLatch(1)
            handlerHolder.post {
                try {
                    result = invokeTarget(method, args)
                } catch (e: Exception) {
                    Logger.report(ErrorEvent(ExceptionUtils.unwrap(e)))
                } finally {
                    if (!isVoid) {
                        latch.countDown()
                    }
                }
            }
            if (!isVoid) {
                // The await result is ignored: on timeout the seeded default is returned, and the
                // posted call may still run afterwards.
                latch.await(timeoutSeconds, TimeUnit.SECONDS)
            }
        }
        LogHolder.ensureEnabled()
        return result
    }

    fun isOnMainThread(): Boolean {
        // Compares the current thread with the thread of the main handler's looper held by
        // handlerHolder.
        return Thread.currentThread() == handlerHolder.coreHandler.mainHandler.looper.thread
    }

    fun invokeTarget(method: Method, args: Array<Any?>?): Any? {
        return if (args != null) {
            method.invoke(target, *args)
        } else {
            method.invoke(target)
        }
    }

}
