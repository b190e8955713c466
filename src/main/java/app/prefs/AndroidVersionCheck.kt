package app.prefs

import javax.inject.Inject
import android.os.Build

/** Whether the device runs Android 13 (API 33) or higher, where notifications need a runtime permission. */
class AndroidVersionCheck @Inject constructor() {
    fun check(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
