package app.factory

/** Names a service by its type and name; equal when both are equal. */
data class ServiceKey(val type: Class<*>, val name: String)
