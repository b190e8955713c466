package product.scanner

import ean.Ean

/**
 * Parses the input and returns an [Ean] or `null`
 */
class InputParser {
    fun parseEan(input: String): Ean? {
        return try {
            // Ean rejects invalid input by throwing IllegalArgumentException; any other exception
            // still propagates.
            Ean(input)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
