package app.lists

/** Turns a response's request ids into a list without the null ones, for NetworkRequestHandler. */
object ListConverter {
    @JvmStatic
    fun toNonNullList(ids: List<String?>): List<String> = ids.filterNotNull()
}
