/*
 * Turns each scan step into a new AnimationState for the scanner's animation; ScanProgress then
 * draws the end of that state as its progress.
 */
package zenmetor

import app.animation.AnimationState

/** The animation state that shows a step of the scan. */
object AnimationStateMapper {
    /**
     * The when is an expression with no else, so every step must be listed, and a new step fails
     * to compile until it is mapped. Each call builds a fresh state object.
     */
    fun toAnimationState(step: SylaRexStep): AnimationState = when (step) {
        SylaRexStep.Analyzing.Scanning.Forehead -> AnimationState.LightIssueOverExposed()
        // QualityCheckTest expects an under-exposed frame to produce Cheek, which this line shows
        // as the under-exposure issue.
        SylaRexStep.Analyzing.Scanning.Cheek -> AnimationState.LightIssueUnderExposed()
        SylaRexStep.Analyzing.Scanning.Chin -> AnimationState.LightIssueUneven()
        SylaRexStep.Analyzing.Scanning.Nose -> AnimationState.IssueToClose()
        SylaRexStep.Analyzing.Scanning.Eyes -> AnimationState.IssueToFar()
        SylaRexStep.Analyzing.Finishing.Reviewing.Summary -> AnimationState.DefaultWithoutDirection()
        SylaRexStep.Analyzing.Finishing.Reviewing.Saved -> AnimationState.AnimationRepeatPause()
        SylaRexStep.Analyzing.Finishing.Completed -> AnimationState.FrontalPositionScan()
        // Bright and Dim share one state, and Timeout and Aborted share another below.
        SylaRexStep.Verifying.Checking.Lighting.Bright,
        SylaRexStep.Verifying.Checking.Lighting.Dim -> AnimationState.LeftRotationPositioning()
        SylaRexStep.Verifying.Checking.Position -> AnimationState.LeftRotationPositionScan()
        SylaRexStep.Rechecking.Retrying.Pending.Unknown -> AnimationState.RightRotationPositioningInitial()
        SylaRexStep.Rechecking.Retrying.Pending.Timeout,
        SylaRexStep.Rechecking.Retrying.Pending.Aborted -> AnimationState.RightRotationPositioning()
        SylaRexStep.Rechecking.Retrying.Success -> AnimationState.RightRotationPositionScan()
        SylaRexStep.Preparing -> AnimationState.AnimationProcessFinished()
        SylaRexStep.Finished -> AnimationState.InitialWithoutDirection()
    }
}
