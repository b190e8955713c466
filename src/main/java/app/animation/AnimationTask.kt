package app.animation

/** What the face overlay animation asks the user to do (written from its caller, AnimationState). */
enum class AnimationTask {
    INITIAL,
    PICTURE,
    MOVEMENT_LEFT,
    MOVEMENT_RIGHT,
    DONE,
}
