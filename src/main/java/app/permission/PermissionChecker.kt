/*
 * An open wrapper around ContextCompat.checkSelfPermission that returns its Int grant result;
 * subclasses can override the check.
 */
package app.permission

import android.content.Context
import androidx.core.content.ContextCompat

open class PermissionChecker (val context: Context){
    open fun checkPermission(permission: String) = ContextCompat.checkSelfPermission(context, permission)
}
