/*
 * Models a request as loading, as loaded with data, or as failed with an ErrorMapper, and status
 * names which case holds. Loading and error extend Resource<Nothing>, and because T is declared
 * out, the companion factories can return them as Resource<T> for any T.
 */
package app.data.network

/**
 * Helper class to model current state of network calls
 */
sealed class Resource<out T>(
    val status: ResourceStatus,
    open val data: T?,
    open val error: ErrorMapper?
) {
    companion object {
        /**
         * Every call returns the same shared object.
         */
        fun <T> loading(): Resource<T> = LoadingResource

        fun <T> success(data: T?): Resource<T> = LoadedResource(data)

        fun <T> error(requestError: ErrorMapper): Resource<T> =
            ErrorResource(requestError)
    }

    object LoadingResource : Resource<Nothing>(
        status = ResourceStatus.LOADING,
        data = null,
        error = null
    )

    /**
     * A success can still carry null data.
     */
    data class LoadedResource<out T>(override val data: T?) : Resource<T>(
        status = ResourceStatus.SUCCESS,
        data = data,
        error = null
    )

    data class ErrorResource(val requestError: ErrorMapper) : Resource<Nothing>(
        status = ResourceStatus.ERROR,
        data = null,
        error = requestError
    ) {
        /**
         * This narrows error to a non-null type, so code that knows it holds an ErrorResource
         * needs no null check.
         */
        override val error: ErrorMapper
            get() = requestError
    }
}
