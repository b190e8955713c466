// Stand-in for Airship's AirshipChannelListener (urbanairship-core, not on Maven Central).
package com.urbanairship.channel

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
    fun onChannelUpdated(channelId: String) {}
}
