/*
 * Decides whether an instruction may reach the shared player, based on its type, its urgency and
 * the media id loaded now. shouldPlay accepts any instruction while the player is not playing.
 * While it plays, an instruction passes only if its name differs from the current media id and it
 * falls into one of the listed categories.
 */
package app.audio

class ShouldPlayAudioInstructionUseCase(
    private val player: AudioPlayer,
) {

    private fun AudioInstruction.isCurrentlyPlaying(): Boolean = player.getCurrentMediaId() == name

    fun shouldPlay(audioInstruction: AudioInstruction): Boolean {
        // For example, while another item plays, a LeftRotationInstruction with a different name
        // passes through isSpeakableInstruction, and one with the same name is rejected.
        return player.isPlayerActive() || (!audioInstruction.isCurrentlyPlaying() && (audioInstruction.isRouteCompleteInstruction()
            || audioInstruction.isStartOfRouteBlocked()
            || audioInstruction.isReroutingInstruction()
            || audioInstruction.isSpeakableInstruction()
            || audioInstruction.isSkippableInstruction()
                ))
    }

    private fun AudioInstruction.isStartOfRouteBlocked() =
        player.getCurrentMediaId() == AudioInstruction.InitialPositioningInstruction::class.java.simpleName && this is AudioInstruction.LeftRotationInstruction

    private fun AudioInstruction.isRouteCompleteInstruction() = this is AudioInstruction.InitialPositioningInstruction

    private fun AudioInstruction.isSkippableInstruction(): Boolean {
        val isFirstInstructionPlaying =
            player.getCurrentMediaId() == AudioInstruction.InitialPositioningInstruction::class.java.simpleName
        // Urgent instructions pass unless the current media id equals
        // InitialPositioningInstruction's simple class name.
        return this.urgent && !isFirstInstructionPlaying
    }

    private fun AudioInstruction.isSpeakableInstruction(): Boolean {
        return this is AudioInstruction.LeftRotationInstruction || this is AudioInstruction.RightRotationInstruction
    }

    private fun AudioInstruction.isReroutingInstruction() = this is AudioInstruction.ProcessFinishedInstruction
}
