package app.audio

import a7.z_2
import android.content.Context
import android.net.Uri
import t6.t_2

class AudioPlayer(private val context: Context) {

    private var player: z_2? = null

    fun release() {
        player?.c()
        player = null
    }

    fun getCurrentMediaId(): String? = player?.i()?.a

    private fun initializePlayer() {
        if (player == null) {
            player = z_2.b_2(context).e()
            player?.a()
            player?.k(l7.a_2())
        }
    }

    fun isPlayerActive(): Boolean {
        initializePlayer()
        // Treats a player whose y() is false as active; a null player also gives false.
        return player?.y() == false
    }

    fun playAudioInstruction(audioInstruction: AudioInstruction) {
        initializePlayer()
        player?.l(buildMediaItem(audioInstruction))

        // Calls m() only when v() returns 11; otherwise the item is set without it.
        if (player?.v() == 11) {
            player?.m()
        }

        // f() runs only when y() is false.
        if (player?.y() == false) {
            player?.f()
        }
    }

    fun stopAndReset() {
        player?.e()
        player?.h()
    }

    private fun buildMediaItem(audioInstruction: AudioInstruction): t_2 = t_2.c_2()
        .f(Uri.parse(audioInstruction.url))
        .c(audioInstruction.name)
        .a()
}
