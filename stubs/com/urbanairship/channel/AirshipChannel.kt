// Stand-in for Airship's AirshipChannel (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.channel

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AirshipChannel {
    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()

    var id: String? = null
        private set

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Registration with Airship's server: here the channel gets a local id. */
    fun updateRegistration() {
        val created = id == null
        val channelId = id ?: UUID.randomUUID().toString().also { id = it }
        listeners.forEach { if (created) it.onChannelCreated(channelId) else it.onChannelUpdated(channelId) }
    }
}
