/*
 * Exactly one of three states: in progress, succeeded or failed.
 */
package app.data.network

/** State of a network call held by a [Resource]. */
enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR,
}
