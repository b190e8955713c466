/*
 * Pairs an optional value with a flag that only markConsumed can set, and never back to false.
 */
package app.media

data class Consumable<out T>(val data: T? = null) {

    var consumed: Boolean = false
        private set

    fun markConsumed() {
        consumed = true
    }
}
