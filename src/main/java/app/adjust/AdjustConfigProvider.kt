/*
 * Picks an event token and a key collection from the native wrapper according to the build
 * variant, then packs the first key and that event token into config values.
 */
package app.adjust

import com.talsarex.secure.JNIWrapper
import build.BuildVariant
import tracking.EventToken

class AdjustConfigProvider(private val buildVariant: BuildVariant, private val jniwrapper: JNIWrapper) {

    fun createConfigValues(): AdjustConfigValues {
        // The native wrapper returns the app token as the first element.
        val (eventToken, appToken) = when (buildVariant) {
            // The when is used as an expression with no else branch, so every BuildVariant must be
            // listed, and a new variant needs a branch here.
            BuildVariant.NOCIBE_DEBUG,
            BuildVariant.NOCIBE_RELEASE_DEV,
            BuildVariant.NOCIBE_RELEASE -> EventToken("EVENT_TOKEN_3") to jniwrapper.tertiaryKeys

            BuildVariant.DOUGLAS_DEBUG,
            BuildVariant.DOUGLAS_RELEASE_DEV,
            BuildVariant.DOUGLAS_RELEASE -> EventToken("EVENT_TOKEN_1") to jniwrapper.primaryKeys

            BuildVariant.DOUGLAS_ES_DEBUG,
            BuildVariant.DOUGLAS_ES_RELEASE_DEV,
            BuildVariant.DOUGLAS_ES_RELEASE -> EventToken("EVENT_TOKEN_2") to jniwrapper.secondaryKeys
        }

        // Only the first key is used, and any further elements are ignored.
        return AdjustConfigValues(appToken = appToken[0], eventToken = eventToken)
    }
}
