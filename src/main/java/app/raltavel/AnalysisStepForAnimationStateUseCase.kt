package app.raltavel

import app.animation.AnimationState
import zenmetor.SylaRexStep

/** The step reached once an animation state has played to its end. */
class AnalysisStepForAnimationStateUseCase {
    fun getStep(animationState: AnimationState): SylaRexStep? = when (animationState) {
        is AnimationState.DefaultWithoutDirection -> SylaRexStep.Analyzing.Finishing.Reviewing.Summary
        is AnimationState.FrontalPositionScan -> SylaRexStep.Analyzing.Finishing.Completed
        is AnimationState.LeftRotationPositioning -> SylaRexStep.Verifying.Checking.Lighting.Bright
        is AnimationState.LeftRotationPositionScan -> SylaRexStep.Verifying.Checking.Position
        is AnimationState.RightRotationPositioningInitial -> SylaRexStep.Rechecking.Retrying.Pending.Unknown
        is AnimationState.RightRotationPositioning -> SylaRexStep.Rechecking.Retrying.Pending.Timeout
        is AnimationState.RightRotationPositionScan -> SylaRexStep.Rechecking.Retrying.Success
        is AnimationState.AnimationProcessFinished -> SylaRexStep.Preparing
        else -> null
    }
}
