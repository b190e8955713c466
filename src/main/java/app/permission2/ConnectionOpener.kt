package app.permission2

import android.content.Context
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Checks and requests runtime permissions; PermissionChecker is the implementation.
 */
interface ConnectionOpener {
    fun isPermissionGranted(context: Context, douglasPermission: Permission): Boolean

    fun requestPermission(context: Context, douglasPermission: Permission, listener: PermissionListener)
}
