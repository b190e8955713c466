package app.arrays

/** Written from NetworkRequestHandler, which batches a response's request ids from an array. */
object ArrayConverter {
    @JvmStatic
    fun toArray(ids: List<String?>): Array<String> = ids.filterNotNull().toTypedArray()
}
