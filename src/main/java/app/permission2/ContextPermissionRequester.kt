/*
 * Implements PermissionRequester on top of a ConnectionOpener bound to one context. It checks the
 * permission first and, if it is missing, suspends until the Dexter listener reports granted or
 * denied.
 */
package app.permission2

import android.content.Context
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ContextPermissionRequester(
    private val context: Context,
    private val permissionsApi: ConnectionOpener,
) : PermissionRequester {

    /**
     * Only checks and never prompts the user.
     */
    override suspend fun isPermissionGranted(permission: Permission): Boolean =
        permissionsApi.isPermissionGranted(context, permission)

    override suspend fun requestPermissionIfMissing(
        permission: Permission,
        action: () -> Unit,
    ): PermissionOutcome =
        if (permissionsApi.isPermissionGranted(context, permission))
            /**
             * An already granted permission returns at once without asking the user.
             */
            PermissionOutcome.Granted
        else
            suspendCancellableCoroutine { continuation ->
                permissionsApi.requestPermission(
                    context,
                    permission,
                    OutcomeListener(continuation),
                )
            }


    companion object

    /**
     * Resumes the suspended request with the outcome. Because the onCancellation lambda is empty,
     * a result that arrives after cancellation is dropped.
     */
    private class OutcomeListener(
        private val continuation: CancellableContinuation<PermissionOutcome>,
    ) : PermissionListener {

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            continuation.resume(PermissionOutcome.Denied) { }
        }

        override fun onPermissionRationaleShouldBeShown(
            request: PermissionRequest?,
            token: PermissionToken?,
        ) {
            // Cancels the request rather than continuing it, so no rationale step is offered here.
            token?.cancelPermissionRequest()
        }

        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            continuation.resume(PermissionOutcome.Granted) { }
        }
    }

}
