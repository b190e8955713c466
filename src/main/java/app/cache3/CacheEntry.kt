/*
 * Holds a pair of timestamps, a vary-all flag and a header set, built either from a response
 * object or from a source stream. The stream constructor takes its fields in the same sequence
 * that writeTo emits them, so an entry written by writeTo can be rebuilt from that output.
 */
package app.cache3

import e40.d0_2
import e40.d_2
import e40.u_2
import e40.x_2
import t40.f_2
import t40.g_2

internal class CacheEntry {
    val sentRequestMillis: Long

    val receivedResponseMillis: Long

    val hasVaryAll: Boolean
    val varyHeaders: u_2
    /**
     * Built from varyHeaders on first access. NONE mode does no locking, so two threads reading it
     * at the same moment may each compute it.
     */
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        d_2.n.b(varyHeaders)
    }

    val contentType by lazy(LazyThreadSafetyMode.NONE) {
        // Null when the Content-Type lookup on varyHeaders returns null.
        varyHeaders.b("Content-Type")?.let { x_2.e.b(it) }
    }

    constructor(source: g_2) {
        sentRequestMillis = source.J0().toLong()
        receivedResponseMillis = source.J0().toLong()

        // Any positive value reads as true, while writeTo only ever writes 1 or 0.
        hasVaryAll = source.J0().toInt() > 0
        val varyRequestHeaderLineCount = source.J0().toInt()
        val builder = u_2.a_2()
        // A count of zero leaves the builder empty.
        for (i in 0 until varyRequestHeaderLineCount) {
            builder.a(source.J0())
        }
        varyHeaders = builder.f()
    }

    constructor(response: d0_2) {
        sentRequestMillis = response.M0()
        receivedResponseMillis = response.I0()

        hasVaryAll = response.l() != null
        varyHeaders = response.w()
    }

    // One value per line, followed by one "name: value" line per header.
    fun writeTo(sink: f_2) {
        sink.c1(sentRequestMillis)
            .s('\n'.code)
        sink.c1(receivedResponseMillis)
            .s('\n'.code)
        sink.c1(if (hasVaryAll) 1L else 0L)
            .s('\n'.code)
        sink.c1(varyHeaders.size().toLong())
            .s('\n'.code)
        for (i in 0 until varyHeaders.size()) {
            sink.q0(varyHeaders.e(i))
                .q0(": ")
                .q0(varyHeaders.l(i))
                .s('\n'.code)
        }
    }
}
