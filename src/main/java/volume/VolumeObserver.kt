/*
 * Keeps the media stream's level and mute state in a StateFlow. The value is read at construction
 * and read again on every content change the observer is told of.
 */
package volume

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Watches the media volume through the system settings.
 */
class VolumeObserver(private val audioManager: AudioManager) : ContentObserver(Handler(Looper.getMainLooper())) {

    /** The media stream's volume level and whether it is muted. */
    data class VolumeChange(private val level: Int, private val muted: Boolean) {
        fun level() = level
        fun isMuted() = muted
    }

    /**
     * A StateFlow drops equal values, so a change notice that leaves the level and mute state as
     * they were reaches no collector.
     */
    private val changes = MutableStateFlow(read())

    private fun read() = VolumeChange(
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
        audioManager.isStreamMute(AudioManager.STREAM_MUSIC),
    )

    fun volumeChanges(): Flow<VolumeChange> = changes

    /**
     * Runs on the main-looper handler given to ContentObserver, and only after a ContentResolver
     * has registered this observer.
     */
    override fun onChange(selfChange: Boolean) {
        changes.value = read()
    }
}
