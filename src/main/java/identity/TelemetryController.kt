/*
 * The two switches a consent change uses; InstanaWrapper implements them.
 */
package identity

/**
 * A tracking or messaging service that the user's consent switches on and off.
 */
interface TelemetryController {
    fun enable()

    fun disable()
}
