/*
 * Prefixes 0 to exactly 12 digits: 123456789012 becomes 0123456789012; any other input is returned
 * unchanged.
 */
package product.scanner

class EanNormalizer {
    private val eanMatcher = Regex("^(\\d{12})$")

    fun normalizeEan(input: String): String {
        return input.takeIf { eanMatcher.matches(it) }
            ?.let { "0$it" }
            ?: input
    }
}
