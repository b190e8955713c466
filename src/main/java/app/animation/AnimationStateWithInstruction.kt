/*
 * Pairs an animation state with the user instruction shown for it; createInitial starts from
 * InitialWithoutDirection and an empty instruction.
 */
package app.animation

data class AnimationStateWithInstruction(
    val animationState: AnimationState,
    val userInstruction: UserInstruction
) {
    companion object {
        fun createInitial() = AnimationStateWithInstruction(
            AnimationState.InitialWithoutDirection(),
            UserInstruction.createEmpty()
        )
    }
}
