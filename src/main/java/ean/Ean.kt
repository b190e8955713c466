/*
 * Checks the code when the object is built, so every Ean holds a valid code.
 */
package ean

/**
 * A European Article Number (EAN-8 or EAN-13): digits only, with a valid check digit; anything else
 * throws IllegalArgumentException.
 */
data class Ean(val value: String) {
    init {
        require((value.length == 8 || value.length == 13) && value.all { it.isDigit() }) { "not an EAN: $value" }
        val digits = value.map { it - '0' }
        // Weights alternate 3, 1, 3 leftward from the digit before the check digit. For 96385074:
        // 21+0+15+8+9+6+27=86, so the check digit is (10-6)%10=4.
        val sum = digits.dropLast(1).reversed().withIndex().sumOf { (i, d) -> if (i % 2 == 0) d * 3 else d }
        require((10 - sum % 10) % 10 == digits.last()) { "wrong EAN check digit: $value" }
    }
}
