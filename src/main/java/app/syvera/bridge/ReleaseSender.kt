/*
 * Exposes a release call that forwards to the analyzer's initSdk.
 */
package app.syvera.bridge

import app.resources7.SkinAnalyzer

class ReleaseSender(private val syveRaWrapper: SkinAnalyzer) {
    fun release() {
        syveRaWrapper.initSdk()
    }
}
