/*
 * Checks permissions with ContextCompat and requests them through Dexter, which passes the result
 * to the given listener.
 */
package app.permission2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.PermissionListener

class PermissionChecker : ConnectionOpener {

    override fun isPermissionGranted(
        context: Context,
        douglasPermission: Permission,
    ): Boolean {
        val result = ContextCompat.checkSelfPermission(
            context,
            douglasPermission.name
        )
        // Any other result, such as PERMISSION_DENIED, counts as not granted.
        return result == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission(
        context: Context,
        douglasPermission: Permission,
        listener: PermissionListener,
    ) {
        // Requests one permission; the outcome arrives later on the listener, not as a return
        // value.
        Dexter.withContext(context)
            .withPermission(douglasPermission.name)
            .withListener(listener)
            .check()
    }
}
