/*
 * Keeps one value and the time of its last put; get yields null when nothing is stored or when the
 * timeout, converted to milliseconds, has elapsed since that put.
 */
package app.cache

import java.util.Calendar
import java.util.concurrent.TimeUnit

abstract class ExpiringCache(timeout: Long, timeUnit: TimeUnit) :
    AudioInstructionActiveStateRepository {

    private val timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, timeUnit)

    private var value: Any? = null
    private var timestamp: Long = 0

    open fun get(): Any? = if (value == null || isExpired()) null else value

    fun now(): Long = Calendar.getInstance().timeInMillis

    fun isExpired(): Boolean = now() - timestamp >= timeoutMillis

    override fun put(value: Any?) {
        this.value = value
        timestamp = now()
    }
}
