/*
 * Holds one recorded throwable's tag, date, class, message and full content, all nullable and
 * mutable.
 */
package app.renritra

data class RecordedThrowable(
        var id: Long?,
        var tag: String?,
        var date: Long?,
        var clazz: String?,
        var message: String?,
        var content: String?
)
