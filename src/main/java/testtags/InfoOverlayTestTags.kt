/*
 * Builds overlay test tags from the lowercased InfoType name under one shared prefix.
 */
package testtags

import app.compose.icons.InfoType

/** Test tags of the info overlays. */
object InfoOverlayTestTags {
    /**
     * Kotlin's lowercase() uses the root locale, so the tags do not change with the device
     * language; underscores in the name are kept.
     */
    private fun prefix(infoType: InfoType) = "skin-analysis-overlay-${infoType.name.lowercase()}"
    fun iconTag(infoType: InfoType) = "${prefix(infoType)}-icon"
    fun titleTag(infoType: InfoType) = "${prefix(infoType)}-text-title"
    fun messageTag(infoType: InfoType) = "${prefix(infoType)}-text-message"
    fun buttonTag(infoType: InfoType) = "${prefix(infoType)}-button"
}
