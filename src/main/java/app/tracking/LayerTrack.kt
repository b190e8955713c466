package app.tracking

/**
 * Describes a dialog layer on the scanner page. It adds a layer name and an error message to the
 * shared sitegroup, content and page ids.
 */
data class LayerTrack(
    private val relativePageId: String,
    private val relativeContentId: String,
    private val name: String,
    private val message: String
) : PageViewTrack {
    override val params: Map<String, String> = mapOf(
        "sitegroup" to "ScannerPage",
        "content_id" to "Homepage.Scanner.$relativeContentId",
        "page_id" to "Homepage.Scanner.$relativePageId",
        "layer_name" to name,
        "error_message" to message
    )
}
