/*
 * Starts a local server, points UmaCore at its /countly route, records one event and flushes again
 * and again until the server logs a /countly/i request or 20 seconds pass.
 */
package com.renvivel.uma

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import skinsdk.SkinSdkServer

/** The skin SDK's analytics front end: recorded events are flushed to the Countly route of the SDK's servers. */
@RunWith(RobolectricTestRunner::class)
class UmaAnalyticsTest {
    @After
    fun stopServer() = SkinSdkServer.stop()

    @Test
    fun recordedEventsAreFlushedToTheCountlyServer() {
        // Cleared before the server starts, so only requests made by this test are counted.
        SkinSdkServer.requests.clear()
        SkinSdkServer.start()
        UmaCore.init(RuntimeEnvironment.getApplication(), "skin-sdk-analytics", "http://127.0.0.1:${SkinSdkServer.PORT}/countly")

        UmaCore.record("MCSDK_Init", mapOf("sdk_version" to "4.2.0.64111619"), 1)
        val end = System.currentTimeMillis() + 20_000
        // The request may arrive after flush returns, so flushing is retried every 200 ms; the
        // loop ends early on the first matching request.
        while (SkinSdkServer.requests.none { it.startsWith("/countly/i") } && System.currentTimeMillis() < end) {
            UmaCore.flush()
            Thread.sleep(200)
        }

        assertTrue(SkinSdkServer.requests.any { it.startsWith("/countly/i") })
    }
}
