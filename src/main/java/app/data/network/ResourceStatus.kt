package app.data.network

/** State of a network call held by a [Resource] (written from its callers). */
enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR,
}
