package app.lists

/** Written from NetworkRequestHandler, which lists a response's request ids without the null ones. */
object ListConverter {
    @JvmStatic
    fun toNonNullList(ids: List<String?>): List<String> = ids.filterNotNull()
}
