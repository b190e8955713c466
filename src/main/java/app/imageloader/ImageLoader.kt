/*
 * Turns a local file path into an ImageSource by delegating to LocalImage.fromPath.
 */
package app.imageloader

import app.image.ImageSource
import app.localimage.LocalImage

abstract class ImageLoader {

    companion object {
        fun fromLocalPath(localImagePath: String): ImageSource {
            return LocalImage.fromPath(localImagePath)
        }
    }
}
