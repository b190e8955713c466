/*
 * Defines a closed set of animation states, each a data class whose constructor defaults set a
 * start and end fraction, a duration in milliseconds, an AnimationTask and whether a direction
 * indication is shown. Because the class is sealed, a when over AnimationState can cover every
 * case without an else branch. Because each subclass is a data class, two instances of the same
 * type built with the same arguments compare equal. The defaults can be overridden per instance
 * through the constructor parameters. The scan and positioning states cover ascending ranges of 0
 * to 1, while the issue and pause states keep both ends at 0.
 */
package app.animation

sealed class AnimationState {

    /**
     * Start and end are fractions. Among the defaults below, every value lies between 0 and 1, and
     * start never exceeds end.
     */
    abstract val start: Float
    abstract val end: Float
    /**
     * Defaults are 0, 1000 or 2000: the three positioning states use 2000, the scan, issue and
     * DefaultWithoutDirection states use 1000, and the initial, pause and finished states use 0.
     */
    abstract val stateVisibilityMilliseconds: Long
    abstract val animationTask: AnimationTask
    /**
     * True by default only in LeftRotationPositioning, RightRotationPositioning and
     * RightRotationPositioningInitial.
     */
    abstract val showDirectionIndication : Boolean

    /**
     * Differs from DefaultWithoutDirection only in its duration of 0 instead of 1000. Both use
     * AnimationTask.INITIAL with start and end at 0.
     */
    data class InitialWithoutDirection(
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 0,
        override val animationTask: AnimationTask = AnimationTask.INITIAL,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class DefaultWithoutDirection (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.INITIAL,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    /**
     * Has the same zero range as the initial states, but is tagged AnimationTask.PICTURE and has
     * no duration.
     */
    data class AnimationRepeatPause (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 0,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    /**
     * The only state whose defaults put start and end at 1, the top of the range, paired with
     * AnimationTask.DONE.
     */
    data class AnimationProcessFinished (
        override val start: Float = 1F,
        override val end: Float = 1F,
        override val stateVisibilityMilliseconds: Long = 0,
        override val animationTask: AnimationTask = AnimationTask.DONE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    /**
     * Its range of 0.2133 to 0.3933 sits just after FrontalPositionScan's 0 to 0.2066 and before
     * LeftRotationPositionScan's 0.4 to 0.6.
     */
    data class LeftRotationPositioning(
        override val start: Float = 0.2133F,
        override val end: Float = 0.3933F,
        override val stateVisibilityMilliseconds: Long = 2000,
        override val animationTask: AnimationTask = AnimationTask.MOVEMENT_LEFT,
        override val showDirectionIndication: Boolean = true
    ) : AnimationState()

    data class LeftRotationPositionScan (
        override val start: Float = 0.4F,
        override val end: Float = 0.6F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.MOVEMENT_LEFT,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class RightRotationPositioning (
        override val start: Float = 0.6400F,
        override val end: Float = 0.7933F,
        override val stateVisibilityMilliseconds: Long = 2000,
        override val animationTask: AnimationTask = AnimationTask.MOVEMENT_RIGHT,
        override val showDirectionIndication: Boolean = true
    ) : AnimationState()

    /**
     * Shares its end of 0.7933 with RightRotationPositioning but starts earlier, at 0.6066 instead
     * of 0.64, so it covers 0.0334 more of the range.
     */
    data class RightRotationPositioningInitial (
        override val start: Float = 0.6066F,
        override val end: Float = 0.7933F,
        override val stateVisibilityMilliseconds: Long = 2000,
        override val animationTask: AnimationTask = AnimationTask.MOVEMENT_RIGHT,
        override val showDirectionIndication: Boolean = true
    ) : AnimationState()

    /**
     * Ends at 1, so the ascending segments of the scan and positioning states reach the top of the
     * range.
     */
    data class RightRotationPositionScan (
        override val start: Float = 0.8F,
        override val end: Float = 1F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.MOVEMENT_RIGHT,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    /**
     * Begins the range at 0 and uses AnimationTask.PICTURE rather than a movement task.
     */
    data class FrontalPositionScan (
        override val start: Float = 0F,
        override val end: Float = 0.2066F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    /**
     * This state and the four issue states after it have identical defaults, so as data classes
     * they are told apart by type, not by field values.
     */
    data class IssueToFar (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class IssueToClose (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class LightIssueUnderExposed (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class LightIssueOverExposed (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

    data class LightIssueUneven (
        override val start: Float = 0F,
        override val end: Float = 0F,
        override val stateVisibilityMilliseconds: Long = 1000,
        override val animationTask: AnimationTask = AnimationTask.PICTURE,
        override val showDirectionIndication: Boolean = false
    ) : AnimationState()

}
