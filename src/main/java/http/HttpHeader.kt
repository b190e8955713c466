/*
 * Holds one header as a key and value, with data-class equality and copy.
 */
package http

data class HttpHeader(
    val key: String,
    val value: String
)
