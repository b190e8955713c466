package app.data.network

/**
 * Helper class to model current state of network calls
 */
sealed class Resource(
    val status: ResourceStatus,
    open val data: Any?,
    open val error: ErrorMapper?
) {
    companion object {
        fun loading(): LoadingResource = LoadingResource

        /**
         * Null data is accepted and still reports SUCCESS.
         */
        fun success(data: Any?) = LoadedResource(data)

        fun error(requestError: ErrorMapper) =
            ErrorResource(requestError)
    }

    /**
     * A single shared instance, so loading states compare equal by identity.
     */
    object LoadingResource : Resource(
        status = ResourceStatus.LOADING,
        data = null,
        error = null
    )

    data class LoadedResource(override val data: Any?) : Resource(
        status = ResourceStatus.SUCCESS,
        data = data,
        error = null
    )

    data class ErrorResource(val requestError: ErrorMapper) : Resource(
        status = ResourceStatus.ERROR,
        data = null,
        error = requestError
    ) {
        /**
         * Narrowed to non-null, so code that holds an ErrorResource reads error without a null
         * check.
         */
        override val error: ErrorMapper
            get() = requestError
    }
}
