package app.action

/**
 * Progress may carry partial or no messages, while Success always carries a non-null list.
 */
sealed class InboxLoadResult {
    data class Progress(val messages: List<*>?) : InboxLoadResult()
    data class Success(val messages: List<*>) : InboxLoadResult()
    sealed class InboxLoadFailure : InboxLoadResult() {
        data class ResultError(val errorCause: Throwable) : InboxLoadFailure()
        /**
         * Idle is grouped with failures, so failure handling also covers the not-loaded state.
         */
        object InboxLoadIdle : InboxLoadFailure()
    }
}
