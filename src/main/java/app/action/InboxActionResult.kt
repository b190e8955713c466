/*
 * Sealed outcomes of an inbox action: completed, dismissed, or a failure carrying its throwable
 * cause.
 */
package app.action

sealed class InboxActionResult {
    object InboxActionCompleted : InboxActionResult()
    object InboxActionDismissed : InboxActionResult()

    sealed class InboxActionFailure : InboxActionResult() {
        data class InboxActionErrorResult(val errorCause: Throwable) : InboxActionFailure()
    }
}
