/*
 * Holds a string resource id to display and an optional audio cue; createEmpty gives the empty
 * string with no audio.
 */
package app.animation

import app.audio.AudioInstruction
import app.resources7.StringIds

data class UserInstruction(
    val instruction: Int,
    val audio: AudioInstruction? = null
) {
    companion object {
        fun createEmpty() =
            UserInstruction(
                StringIds.empty
            )
    }
}
