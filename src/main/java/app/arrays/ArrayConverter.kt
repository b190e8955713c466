/*
 * For example, ["a", null, "b"] becomes ["a", "b"], and an empty list gives an empty array.
 */
package app.arrays

/** Turns a response's request ids into an array without the null ones, for NetworkRequestHandler's batches. */
object ArrayConverter {
    @JvmStatic
    fun toArray(ids: List<String?>): Array<String> = ids.filterNotNull().toTypedArray()
}
