/*
 * Reads the debuggable flag from the app's ApplicationInfo once, when the object is built.
 */
package storefront

import android.content.Context
import android.content.pm.ApplicationInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Developer mode: on in debuggable builds.
 */
class FeatureFlagState @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Infix and binds tighter than !=, so this tests the masked bit; the value stays fixed for the
     * object's life.
     */
    val isOn: Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    val isEnabled: Boolean
        get() = isOn
}
