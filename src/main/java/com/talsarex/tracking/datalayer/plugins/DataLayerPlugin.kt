/*
 * Pushes native data layer events to this Capacitor plugin's JavaScript listeners. Each event's
 * name becomes the listener event and its params become the payload. sendClearView emits clearView
 * with an empty object.
 */
package com.talsarex.tracking.datalayer.plugins

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import datalayer.DataLayerEvent
import app.extensions.toJsonObject
import app.prefs.AppLogger

@CapacitorPlugin(name = "DataLayerPlugin")
class DataLayerPlugin : Plugin() {
  fun send(datalayerEvent: DataLayerEvent) {
    AppLogger.logDebug("DataLayerPlugin", "send data layer event: ${datalayerEvent.name}, ${datalayerEvent.params.entries}")
    // The params are turned into a JSON object and then into text, so JSObject can parse them.
    notifyListeners(datalayerEvent.name, JSObject(datalayerEvent.params.toJsonObject().toString()))
  }

  fun sendClearView() {
    notifyListeners(CLEAR_VIEW_EVENT, JSObject())
  }

  companion object {
    const val CLEAR_VIEW_EVENT = "clearView"
  }
}
