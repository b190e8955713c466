/*
 * Parses a launch query into a key-value map. It picks a single separator, splits on it, and keeps
 * only well-formed key=value pieces.
 */
package launch

import app.extensions.containsAllSubstrings

class QueryParser {
    fun parseQuery(query: String): Map<String, String> {
        // Duplicate keys keep the last value, since associate overwrites earlier entries.
        val params = splitQuery(query)
            .filterValidPairs()
            .nullIfEmpty()
            ?.associate { parsePair(it) }
            ?: emptyMap()
        return params
    }

    private fun splitQuery(query: String): List<String> {
        val separator = detectSeparator(query)
        return if (separator != null) query.split(separator) else listOf(query)
    }

    private fun List<String>.filterValidPairs(): List<String> {
        return this.filter { queryString ->
            val split = queryString.split("=")
            // A piece is dropped if it has no '=', more than one, or a blank side; "env=a=b"
            // splits into three parts and is rejected.
            split.size == 2 && split[0].isNotBlank() && split[1].isNotBlank()
        }
    }

    private fun parsePair(query: String): Pair<String, String> {
        val split = query.split("=")
        return split[0] to split[1]
    }

    private fun detectSeparator(query: String): String? {
        return when {
            // Mixed separators are not supported, the query is left unsplit
            query.containsAllSubstrings(",", "&") -> null
            query.contains(",") -> ","
            query.contains("&") -> "&"
            else -> null
        }
    }
    private fun List<String>.nullIfEmpty(): List<String>? = if (isNotEmpty()) this else null


}
