/*
 * Wraps one ExoPlayer, created lazily, that plays a single instruction at a time from its url,
 * with the instruction's name as the media id. Playback and status calls build the player on first
 * use. release discards it so the next call builds a fresh one, while stopAndReset keeps it.
 */
package app.audio

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class AudioPlayer(private val context: Context) {

    private var player: ExoPlayer? = null

    fun release() {
        player?.release()
        player = null
    }

    fun getCurrentMediaId(): String? = player?.currentMediaItem?.mediaId

    private fun initializePlayer() {
        if (player == null) {
            // prepare runs here before any item is set.
            player = ExoPlayer.Builder(context).build()
            player?.prepare()
            player?.addAnalyticsListener(EventLogger())
        }
    }

    fun isPlayerActive(): Boolean {
        initializePlayer()
        // Returns true while the player is not playing and false while it plays.
        return player?.isPlaying == false
    }

    fun playAudioInstruction(audioInstruction: AudioInstruction) {
        initializePlayer()
        // Replaces any current item, so a new instruction cuts off the one that is playing.
        player?.setMediaItem(buildMediaItem(audioInstruction))

        // Calls m() only when v() returns the idle state; otherwise the item is set without it.
        if (player?.playbackState == Player.STATE_IDLE) {
            player?.prepare()
        }

        if (player?.isPlaying == false) {
            player?.play()
        }
    }

    fun stopAndReset() {
        // stop puts the player into the idle state, which is why playAudioInstruction checks for
        // idle and prepares again.
        player?.stop()
        player?.clearMediaItems()
    }

    private fun buildMediaItem(audioInstruction: AudioInstruction): MediaItem = MediaItem.Builder()
        .setUri(Uri.parse(audioInstruction.url))
        .setMediaId(audioInstruction.name)
        .build()
}
