/*
 * Sealed inbox load states: progress with an optional message list, success with a list, or
 * failure as an error cause or idle.
 */
package app.action

sealed class InboxLoadResult {
    data class InboxLoadProgress(val messages: List<*>?) : InboxLoadResult()
    data class InboxLoadSuccess(val messages: List<*>) : InboxLoadResult()
    sealed class InboxLoadFailure : InboxLoadResult() {
        data class InboxLoadErrorResult(val errorCause: Throwable) : InboxLoadFailure()
        object InboxLoadIdle : InboxLoadFailure()
    }
}
