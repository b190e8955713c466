/*
 * Records the time of each put and reports whether the current moment still lies inside the window
 * after it; the value passed to put is not stored.
 */
package app.cache

import java.util.concurrent.TimeUnit

abstract class TimedThrottle(windowDuration: Long, timeUnit: TimeUnit)
    : Cache<Any?> {

    private val windowMillis = TimeUnit.MILLISECONDS.convert(windowDuration, timeUnit)
    private var lastPutTime: Long = -1

    fun now(): Long = System.currentTimeMillis()

    fun isWithinWindow(): Boolean = now() < lastPutTime + windowMillis

    override fun put(value: Any?) {
        lastPutTime = now()
    }
}
