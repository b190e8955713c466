/*
 * Produces a new random UUID string each time randomId is called.
 */
package app.util

import java.util.UUID

class UuidGenerator @javax.inject.Inject constructor() {
    fun randomId() = UUID.randomUUID().toString()
}
