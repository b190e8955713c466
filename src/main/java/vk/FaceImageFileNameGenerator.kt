/*
 * Each name embeds a random UUID, so the name never depends on the image content.
 */
package vk

import java.util.UUID

/** Names the files that a result's face images are stored under, one new name per call. */
class FaceImageFileNameGenerator {
    fun nextFileName(): String = "face_image_" + UUID.randomUUID() + ".img"
}
