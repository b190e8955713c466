/*
 * Watches the audio player while playback is active and stops the instruction it is playing once
 * the filter rejects it. startPlayback launches a polling loop in the IO scope that checks the
 * player's current media id on the main dispatcher. stopPlayback cancels that loop and drops the
 * callback set by setCallback.
 */
package app.audio

import app.coroutines.DispatcherHolder
import app.coroutines.ScopePair
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioInstructionIssuer(
    private val audioInstructionIssueValidator: AudioInstructionFilter,
    private val dispatchers: DispatcherHolder,
    private val coroutineScopes: ScopePair,
    private val audioPlayer: AudioPlayer
) {

    companion object

    private var completionCallback: (() -> Unit)? = null

    /**
     * Matches a media id against the instruction classes' simple names and builds a fresh
     * instance; null or any other id gives null, so the loop ignores it.
     */
    private fun instructionForName(name: String?): AudioInstruction? = when (name) {
        AudioInstruction.FrontalPositioningInstruction::class.java.simpleName -> AudioInstruction.FrontalPositioningInstruction()
        AudioInstruction.IssueToFarInstruction::class.java.simpleName -> AudioInstruction.IssueToFarInstruction()
        AudioInstruction.IssueToCloseInstruction::class.java.simpleName -> AudioInstruction.IssueToCloseInstruction()
        AudioInstruction.OverExposedInstruction::class.java.simpleName -> AudioInstruction.OverExposedInstruction()
        AudioInstruction.UnderExposedInstruction::class.java.simpleName -> AudioInstruction.UnderExposedInstruction()
        AudioInstruction.UnevenInstruction::class.java.simpleName -> AudioInstruction.UnevenInstruction()
        else -> null
    }

    private var playbackJob: Job? = null

    suspend fun startPlayback() {
        if (playbackJob?.isActive == true) return
        coroutineScope {
            // Launched in ioScope rather than the coroutineScope block, so startPlayback returns
            // without waiting and the loop runs until it is cancelled.
            playbackJob = coroutineScopes.ioScope.launch {
                pollLoop()
            }
        }
    }

    /**
     * A later start needs setCallback again to be notified.
     */
    fun stopPlayback() {
        playbackJob?.cancel()
        completionCallback = null
    }

    fun setCallback(callback: () -> Unit) {
        completionCallback = callback
    }

    // Every 500 ms, stops the player if the instruction it is playing is no longer valid.
    private suspend fun pollLoop() {
        // The first check comes half a second after start.
        delay(500)
        while (true) {
            withContext(dispatchers.mainDispatcher) {
                val playingMediaId = audioPlayer.getCurrentMediaId()
                val playingInstruction = instructionForName(playingMediaId)
                if (playingInstruction != null) {
                    if (!audioInstructionIssueValidator.canPlay(playingInstruction)) {
                        audioPlayer.stopAndReset()
                        completionCallback?.invoke()
                    }
                }
            }
            delay(500)
        }
    }
}
