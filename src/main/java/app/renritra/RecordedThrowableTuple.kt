/*
 * Carries the same fields as RecordedThrowable except content.
 */
package app.renritra

data class RecordedThrowableTuple(
        var id: Long?,
        var tag: String?,
        var date: Long?,
        var clazz: String?,
        var message: String?
)
