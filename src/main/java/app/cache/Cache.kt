package app.cache

/** A store that takes values (written from its callers). */
interface Cache<in T> {
    fun put(value: T)
}
