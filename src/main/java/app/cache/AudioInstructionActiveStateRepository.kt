/*
 * Accepts a value of any type, including null, one put at a time.
 */
package app.cache

/** A store that takes one value at a time. */
interface AudioInstructionActiveStateRepository {
    fun put(value: Any?)
}
