// Stand-in for Airship's AirshipChannel (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.channel

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AirshipChannel {
    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()

    var id: String? = null
        private set

    val tags = mutableSetOf<String>()
    val tagGroups = mutableMapOf<String, Set<String>>()
    val attributes = mutableMapOf<String, String>()

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    fun removeChannelListener(listener: AirshipChannelListener) {
        listeners.remove(listener)
    }

    fun editTags(): TagEditor = TagEditor(this)

    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor(this)

    fun editAttributes(): AttributeEditor = AttributeEditor(this)

    /** Registration with Airship's server: here the channel gets a local id. */
    fun updateRegistration() {
        val created = id == null
        val channelId = id ?: UUID.randomUUID().toString().also { id = it }
        listeners.forEach { if (created) it.onChannelCreated(channelId) else it.onChannelUpdated(channelId) }
    }
}
