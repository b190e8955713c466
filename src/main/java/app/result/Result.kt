package app.result

/**
 * Holds any value as a success, failure or progress state, and the companion shares Unit-valued
 * success and loading instances.
 */
sealed class Result {
    data class Success(val value: Any?) : Result()
    data class Failure(val value: Any?) : Result()
    data class Progress(val value: Any?) : Result()

    companion object {
        val EMPTY_SUCCESS: Success = Success(Unit) 
        val loading: Progress = Progress(Unit)
    }
}
