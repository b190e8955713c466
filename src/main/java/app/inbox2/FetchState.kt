/*
 * Models fetch outcomes: finished empty or with an error, in progress with optional partial
 * messages, or succeeded with messages.
 */
package app.inbox2

sealed class FetchState {
    sealed class Finished : FetchState() {
        object Empty : Finished()

        data class ResultError(val error: Throwable) : Finished()
    }

    data class Progress(val messages: List<InboxMessage>?) : FetchState()

    data class Success(val messages: List<InboxMessage>) : FetchState()
}
