/*
 * Three head directions, plus UNDEFINED for when none applies.
 */
package app.analysis

/** Where the face is turned, from the head rotation. */
enum class FaceDirection {
    FACE_FRONT,
    FACE_LEFT,
    FACE_RIGHT,
    UNDEFINED,
}
