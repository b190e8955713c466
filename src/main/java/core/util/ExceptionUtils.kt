/*
 * Removes only one layer of wrapping; the cause's own cause stays wrapped.
 */
package core.util

object ExceptionUtils {
    /** The cause of a wrapping exception, or the exception itself when it wraps nothing. */
    @JvmStatic
    fun unwrap(e: Throwable): Throwable = e.cause ?: e
}
