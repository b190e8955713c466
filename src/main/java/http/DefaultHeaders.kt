/*
 * Builds, once at construction, a two-item header list carrying the given user agent and version
 * value.
 */
package http

class DefaultHeaders(
    versionHeader: String,
    userAgent: String
) {
    fun createHeader(key: String, value: String): HttpHeader =
        HttpHeader(key, value)

    val headers: List<HttpHeader> = listOf(
        createHeader("User-Agent", userAgent),
        createHeader("x-app", versionHeader)
    )
}
