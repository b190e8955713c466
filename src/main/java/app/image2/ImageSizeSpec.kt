/*
 * Declares checks for a defined size and for accepting a given size.
 */
package app.image2

import app.size.ConfigFields

abstract class ImageSizeSpec {
    abstract fun isSizeDefined(): Boolean

    abstract fun acceptsSize(size: ConfigFields): Boolean
}
