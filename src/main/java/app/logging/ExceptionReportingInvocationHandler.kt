/*
 * Forwards proxy calls reflectively to a target and reports any exception instead of throwing it.
 * For primitive return types it first seeds a zero or false default, so a failed call still
 * returns a value the proxy can unbox, while reference types fall back to null. An
 * InvocationTargetException that has a cause is unwrapped before reporting, so the logged error is
 * the target's own.
 */
package app.logging

import core.log.Logger
import core.log.entry.ErrorEvent
import core.util.ExceptionUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ExceptionReportingInvocationHandler(private val target: Any?) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        var result: Any? = null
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
        try {
            result = if (args != null) {
                // Spreading passes the array elements as varargs; a null array means the method
                // takes no arguments.
                method.invoke(target, *args)
            } else {
                method.invoke(target)
            }
        } catch (e: Exception) {
            if (e is InvocationTargetException && e.cause != null) {
                Logger.report(ErrorEvent(ExceptionUtils.unwrap(e)))
            } else {
                Logger.report(ErrorEvent(e))
            }
        }
        return result
    }
}
