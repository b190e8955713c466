/*
 * Defines the fixed set of spoken guidance clips as subclasses of one sealed class. Each subclass
 * fixes its bundled asset path, a name taken from its own class name, an urgency flag and a
 * duration. AudioInstructionFilter chooses between clips by subclass type. A new clip therefore
 * needs a subclass here and a decision on how that filter treats it.
 */
package app.audio

/**
 * Duration is a Long with no unit given; the values here range from 2 to 12. Urgent is true for
 * the lighting, frontal and distance issue clips, and false for the intro, initial positioning,
 * rotation and finish clips.
 */
sealed class AudioInstruction(val url: String, val name: String, val urgent: Boolean, val duration: Long) {

    class InitialPositioningInstruction: AudioInstruction(
        url = "asset:///audio_instructions/initialPositioningLightDistanceMerged.aac",
        name = InitialPositioningInstruction::class.java.simpleName,
        urgent = false,
        duration = 12,
    )

    class OverExposedInstruction: AudioInstruction(
        url = "asset:///audio_instructions/lightIssueOverExposed.aac",
        name = OverExposedInstruction::class.java.simpleName,
        urgent = true,
        duration = 4,
    )

    class UnderExposedInstruction: AudioInstruction(
        url = "asset:///audio_instructions/lightIssueUnderExposed.aac",
        name = UnderExposedInstruction::class.java.simpleName,
        urgent = true,
        duration = 4,
    )

    class UnevenInstruction: AudioInstruction(
        url = "asset:///audio_instructions/lightIssueUneven.aac",
        name = UnevenInstruction::class.java.simpleName,
        urgent = true,
        duration = 3,
    )

    class FrontalPositioningInstruction: AudioInstruction(
        url = "asset:///audio_instructions/frontalPositioning.aac",
        name = FrontalPositioningInstruction::class.java.simpleName,
        urgent = true,
        duration = 2,
    )

    class LeftRotationInstruction: AudioInstruction(
        url = "asset:///audio_instructions/leftRotationPositioning.aac",
        name = LeftRotationInstruction::class.java.simpleName,
        urgent = false,
        duration = 3,
    )

    class RightRotationInstruction: AudioInstruction(
        url = "asset:///audio_instructions/rightRotationPositioning.aac",
        name = RightRotationInstruction::class.java.simpleName,
        urgent = false,
        duration = 2,
    )

    /**
     * IssueToClose and IssueToFar are allowed only when the filter sees PositionCondition.TO_CLOSE
     * or TO_FAR respectively.
     */
    class IssueToCloseInstruction: AudioInstruction(
        url = "asset:///audio_instructions/issueToClose.aac",
        name = IssueToCloseInstruction::class.java.simpleName,
        urgent = true,
        duration = 3,
    )

    class IssueToFarInstruction: AudioInstruction(
        url = "asset:///audio_instructions/issueToFar.aac",
        name = IssueToFarInstruction::class.java.simpleName,
        urgent = true,
        duration = 3,
    )

    class ProcessFinishedInstruction: AudioInstruction(
        url = "asset:///audio_instructions/processFinished.aac",
        name = ProcessFinishedInstruction::class.java.simpleName,
        urgent = false,
        duration = 2,
    )

    /**
     * No filter branch covers IntroInstruction, so AudioInstructionFilter blocks it once any
     * quality conditions are stored.
     */
    class IntroInstruction: AudioInstruction(
        url = "asset:///audio_instructions/intro.aac",
        name = IntroInstruction::class.java.simpleName,
        urgent = false,
        duration = 10,
    )

}
