/*
 * Maps each AnimationState to the on-screen text resource and optional audio cue the user gets for
 * it. Positioning, lighting and distance states carry both text and audio, while the three scan
 * states show only the freeze text. The finished state pairs the empty string id with a completion
 * cue. Any state not listed yields null, so callers must handle that result.
 */
package app.animation

import app.audio.AudioInstruction
import app.resources7.StringIds

/**
 * The is-checks are tried top to bottom and the first match wins; for example, a LightIssueUneven
 * state returns the uneven-light string with UnevenInstruction audio.
 */
fun AnimationState.toUserInstruction(): UserInstruction? {
    return when {

        this is AnimationState.InitialWithoutDirection ->
            UserInstruction(StringIds.skin_analysis_instruction_action_center)

        this is AnimationState.DefaultWithoutDirection ->
            UserInstruction(
                StringIds.skin_analysis_instruction_action_center,
                AudioInstruction.FrontalPositioningInstruction()
            )

        this is AnimationState.LightIssueOverExposed -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_issue_light_over_exposed,
                AudioInstruction.OverExposedInstruction()
            )
        }

        this is AnimationState.LightIssueUnderExposed -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_issue_under_exposed,
                AudioInstruction.UnderExposedInstruction()
            )
        }

        this is AnimationState.LightIssueUneven -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_issue_uneven,
                AudioInstruction.UnevenInstruction()
            )
        }

        this is AnimationState.IssueToClose -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_issue_position_to_close_to_camera,
                AudioInstruction.IssueToCloseInstruction()
            )
        }
        this is AnimationState.IssueToFar -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_issue_position_to_far_from_camera,
                AudioInstruction.IssueToFarInstruction()
            )
        }

        // Scan states pass no audio, so audio keeps its default of null.
        this is AnimationState.FrontalPositionScan -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_action_freeze,
            )
        }

        this is AnimationState.LeftRotationPositioning -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_action_rotate_left,
                AudioInstruction.LeftRotationInstruction()
            )
        }

        this is AnimationState.LeftRotationPositionScan -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_action_freeze,
            )
        }

        // The initial and the ongoing right-rotation states share the same rotate-right text and
        // audio.
        this is AnimationState.RightRotationPositioningInitial ||
                this is AnimationState.RightRotationPositioning -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_action_rotate_right,
                AudioInstruction.RightRotationInstruction()
            )
        }

        this is AnimationState.RightRotationPositionScan -> {
            UserInstruction(
                StringIds.skin_analysis_instruction_action_freeze,
            )
        }

        // No visible text here, only the completion audio cue.
        this is AnimationState.AnimationProcessFinished -> {
            UserInstruction(
                StringIds.empty,
                AudioInstruction.ProcessFinishedInstruction()
            )
        }


        else -> null
    }
}
