/*
 * Exposes a Capacitor method that decodes the call's data into a GenericAdjustEvent and hands it
 * to the AdjustWrapper obtained through a Hilt entry point. If the payload is missing or cannot be
 * decoded, the call is rejected; otherwise the event is tracked and the call is resolved.
 */
package com.talsarex.tracking.adjust

import tracking.AdjustWrapper
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import component.AdjustComponent
import app.core.ApplicationProvider
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import dagger.hilt.EntryPoints

@CapacitorPlugin(name = "AdjustPlugin")
class AdjustPlugin : Plugin() {

  /**
   * Unknown keys in the call data are skipped, so the payload may carry fields besides eventToken.
   */
  private val json = Json { ignoreUnknownKeys = true }

  /**
   * The wrapper is looked up from the application's entry point on every access and is not cached
   * in the plugin.
   */
  private val adjustWrapper: AdjustWrapper
    get() = EntryPoints.get(ApplicationProvider.getApplication(), AdjustComponent::class.java).adjustWrapper()

  @PluginMethod
  fun trackEvent(call: PluginCall): Unit? {
    // missing data is reported the same way as malformed data
    val event = try {
      call.data?.let { data -> json.decodeFromString(GenericAdjustEvent.serializer(), data.toString()) }
        ?: throw SerializationException()
    } catch (e: SerializationException) {
      call.reject(
        "failed to track event",
        IllegalArgumentException("data is missing or malformed: ${call.data}", e),
      )
      null
    }
    // The event is null after a rejection, so a call is never both rejected and resolved.
    return event?.let {
      adjustWrapper.trackEvent(it)
      call.resolve()
    }
  }
}
