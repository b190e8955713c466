/*
 * Cache key that pairs a service class with its base URL.
 */
package app.factory

data class ServiceWrapper(
    val clazz: Class<*>,
    val baseUrl: String
)
