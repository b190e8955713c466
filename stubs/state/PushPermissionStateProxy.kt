// Stand-in for the Zenvoto SDK's push-permission state holder (the push/marketing SDK is not on Maven Central): called
// members only. It holds the activity in front, which the SDK's initializer keeps current, for the SDK's permission prompt.
package state

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

object PushPermissionStateProxy {
    private val activity = MutableStateFlow<WeakReference<Activity>?>(null)

    @JvmStatic
    fun activityState(): MutableStateFlow<WeakReference<Activity>?> = activity
}
