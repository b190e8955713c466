/*
 * Holds one HTTP header as a plain name and value pair.
 */
package app.renritra

data class HttpHeader(
        val name: String,
        val value: String
)
