/*
 * String helpers for matching several substrings and stripping accents.
 */
package app.extensions

import java.text.Normalizer

fun String.containsAllSubstrings(vararg substrings: String): Boolean =
    substrings.count { substring -> this.contains(substring) } == substrings.size

/**
 * Removes accents from a string.
 */
fun String.removeAccents(): String {
    val unmarkedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    // NFD splits "é" into "e" plus a combining mark, which is dropped here along with every other
    // non-ASCII character.
    return unmarkedString.replace("[^\\p{ASCII}]".toRegex(), "")
}
