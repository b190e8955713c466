package app.deeplink2

/**
 * Name of the component to enable, plus the names of the components that must be disabled.
 * Null when no active component exists
 */
data class DeeplinkingComponentNames(
    val active: String?,
    val inactive: List<String>
)
