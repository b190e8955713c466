/*
 * Holds a Context for permission work and has no further behaviour.
 */
package app.permission2

import android.content.Context

class PermissionContext(
    val context: Context
)
