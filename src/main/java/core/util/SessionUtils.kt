/*
 * One random UUID for each process, made on first access and shared by every caller.
 */
package core.util

import java.util.UUID

object SessionUtils {
    private val id = UUID.randomUUID().toString()

    /** The id of this process's session. */
    @JvmStatic
    fun sessionID(): String? = id
}
