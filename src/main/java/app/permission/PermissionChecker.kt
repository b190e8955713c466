package app.permission

import android.content.Context
import z4.a_2

/**
 * Open so tests can subclass and override the permission result.
 */
open class PermissionChecker (val context: Context){
    open fun checkPermission(permission: String) = a_2.a(context, permission)
}
