/*
 * The declared order runs from INITIAL to DONE, and the ordinals follow it.
 */
package app.animation

/** What the face overlay animation asks the user to do. */
enum class AnimationTask {
    INITIAL,
    PICTURE,
    MOVEMENT_LEFT,
    MOVEMENT_RIGHT,
    DONE,
}
