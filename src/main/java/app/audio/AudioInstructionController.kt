/*
 * Plays audio instructions through one shared player, either at once or from a queue that a
 * background loop drains. handleInstruction is the entry point: a non-urgent instruction clears
 * the queue and plays at once, and an urgent one is queued by name. It then starts the loop on the
 * IO scope when none is running. The loop and cancelAllJobs share pendingInstructions, audioJob
 * and stopJob, and switching the active state off stops the loop, empties the queue and resets the
 * player.
 */
package app.audio

import app.coroutines.DispatcherHolder
import app.coroutines.ScopePair
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioInstructionController(
    private val audioPlayer: AudioPlayer,
    private val coroutineScopes: ScopePair,
    private val dispatchers: DispatcherHolder,
    private val audioInstructionIssueValidator: AudioInstructionFilter,
    private val shouldPlayAudioInstructionUseCase: ShouldPlayAudioInstructionUseCase,
    private val stopPlaybackForResolvedIssueHandler: AudioInstructionIssuer,
    private val audioInstructionActiveStateRepository: AudioInstructionToggle,
) {

    companion object

    /**
     * Handle of the polling loop; a new loop is launched only when this is null or no longer
     * active.
     */
    private var audioJob: Job? = null
    /**
     * Child of the loop that holds it suspended for the playing instruction's duration; cancelling
     * it ends that wait early.
     */
    private var stopJob: Job? = null
    /**
     * Copy-on-write, so the loop iterates a snapshot while other calls add, remove or clear
     * entries.
     */
    private val pendingInstructions = CopyOnWriteArrayList<AudioInstruction>()
    val activeState: StateFlow<Boolean> = audioInstructionActiveStateRepository.enabled

    fun release() {
        cancelAllJobs()
        audioPlayer.release()
    }

    fun enqueueInstruction(instruction: AudioInstruction) {
        // Names act as keys, so an instruction whose name is already queued is dropped even if its
        // other fields differ.
        if (!instruction.isPending()) {
            pendingInstructions.add(instruction)
        }
    }

    fun onActiveStateChanged() {
        audioInstructionActiveStateRepository.toggle()

        // The value is read after toggling, so only a switch to inactive stops playback.
        if (activeState.value.not()) {
            cancelAllJobs()
        }
    }

    private suspend fun startPlaybackIfNeeded() {
        if (audioJob?.isActive == true) return

        // coroutineScope returns without waiting here, because the job is launched in ioScope and
        // is not its child.
        coroutineScope {
            audioJob = coroutineScopes.ioScope.launch {
                pollPendingInstructions()
            }
        }
    }

    suspend fun stopPlaybackAndWait() {
        // The callback cancels the current stopJob, which ends the loop's wait so its next pass
        // can play another instruction.
        stopPlaybackForResolvedIssueHandler.setCallback { stopJob?.cancel() }
        stopPlaybackForResolvedIssueHandler.startPlayback()
    }

    private fun AudioInstruction.isPending(): Boolean = pendingInstructions.any { it.name == this.name }

    // Every two seconds, drops queued instructions that are no longer valid and plays the first valid one,
    // keeping a job alive for that instruction's duration.
    private suspend fun pollPendingInstructions() {
        while (true) {
            delay(TimeUnit.SECONDS.toMillis(2))

            // The iterator walks a snapshot, so removing from the list inside this walk does not
            // throw ConcurrentModificationException.
            val instructionIterator = pendingInstructions.iterator()

            while (instructionIterator.hasNext()) {
                val instruction = instructionIterator.next()
                if (audioInstructionIssueValidator.canPlay(instruction).not()) {
                    pendingInstructions.remove(instruction)
                    continue
                }
                withContext(dispatchers.mainDispatcher) {
                    playInstruction(instruction)
                }

                // coroutineScope waits for its child, so the loop resumes only when the duration
                // ends or stopJob is cancelled; the break then ends this pass.
                coroutineScope {
                    stopJob = launch {
                        delay(instruction.duration)
                    }
                }

                break
            }
        }
    }

    suspend fun handleInstruction(instructions: AudioInstruction?) {
        when {
            // An inactive state wins over any input, including null, and skips starting the loop.
            !activeState.value -> {
                cancelAllJobs()
                return
            }

            // For example, an urgent instruction whose name is already queued is ignored, but the
            // loop is still started below.
            instructions?.urgent == true -> enqueueInstruction(instructions)

            // A non-urgent instruction preempts the queue: queued items are discarded and it plays
            // on the caller's context.
            instructions != null -> {
                pendingInstructions.clear()
                playInstruction(instructions)
            }
        }

        // Reached for urgent, non-urgent and null input alike.
        startPlaybackIfNeeded()
        stopPlaybackAndWait()
    }

    private fun playInstruction(instruction: AudioInstruction) {
        if (shouldPlayAudioInstructionUseCase.shouldPlay(instruction)) {
            audioPlayer.playAudioInstruction(instruction)
        }
    }

    fun cancelAllJobs() {
        // stopJob is launched inside audioJob's coroutine, so cancelling audioJob cancels it too.
        audioJob?.cancel()
        stopPlaybackForResolvedIssueHandler.stopPlayback()
        pendingInstructions.clear()
        audioPlayer.stopAndReset()
    }
}
