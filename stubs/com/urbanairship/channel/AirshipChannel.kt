// Stand-in for Airship's AirshipChannel (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.channel

import android.content.Context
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

    /**
     * Registration with Airship's server: a new channel gets an id (here a local one), kept in the app's data as Airship
     * keeps it, so later starts update the same channel; the listeners are told.
     */
    fun updateRegistration(context: Context) {
        val store = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE)
        val stored = id ?: store.getString("channel_id", null)
        val channelId = stored ?: UUID.randomUUID().toString().also { store.edit().putString("channel_id", it).apply() }
        id = channelId
        listeners.forEach { if (stored == null) it.onChannelCreated(channelId) else it.onChannelUpdated(channelId) }
    }
}
