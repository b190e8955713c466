package app.tracking

/**
 * A plain scanner page view: sitegroup plus prefixed content and page ids.
 */
data class PageTrack(
    private val relativePageId: String,
    private val relativeContentId: String
) : PageViewTrack {
    override val params: Map<String, String> = mapOf(
        "sitegroup" to "ScannerPage",
        "content_id" to "Homepage.Scanner.$relativeContentId",
        "page_id" to "Homepage.Scanner.$relativePageId"
    )
}
