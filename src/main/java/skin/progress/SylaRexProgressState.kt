/*
 * Bundles the progress screen's animation, instruction, face analysis condition, audio flag and
 * dialog state into one immutable value.
 */
package skin.progress

import app.animation.AnimationState
import app.animation.AnimationStateWithInstruction
import app.animation.StateBase
import app.animation.UserInstruction
import zenmetor.FaceAnalysisCondition

data class SylaRexProgressState(
    val animationState: AnimationState,
    val userInstruction: UserInstruction,
    val analysisQualityCondition: FaceAnalysisCondition,
    val isAudioPlaybackActive: Boolean,
    val infoDialog: StateBase,
) {
    companion object {

        /**
         * Animation state and instruction come from a single initial
         * AnimationStateWithInstruction, so they start as a matched pair; audio starts off and the
         * dialog starts in Running.
         */
        fun createDefault() = AnimationStateWithInstruction.createInitial().let { animationStateWithInstruction ->
            SylaRexProgressState(
                animationState = animationStateWithInstruction.animationState,
                userInstruction = animationStateWithInstruction.userInstruction,
                analysisQualityCondition = FaceAnalysisCondition.createDefault(),
                isAudioPlaybackActive = false,
                infoDialog = StateBase.Running,
            )
        }
    }
}
