package app.prefs

import android.os.Build

/** Whether the device runs Android 13 (API 33) or higher, where notifications need a runtime permission. */
class AndroidVersionCheck {
    fun check(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
