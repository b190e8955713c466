/*
 * Contravariant in T, so a Cache<Any> can be used where a Cache<String> is expected.
 */
package app.cache

/** A store that takes values. */
interface Cache<in T> {
    fun put(value: T)
}
