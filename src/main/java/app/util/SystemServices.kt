package app.util

import android.content.Context

/**
 * The system service of the given class; fails when the device has none.
 */
fun <T : Any> Context.getSystemServiceOrFail(serviceClass: Class<T>): T =
    checkNotNull(getSystemService(serviceClass)) { "no system service ${serviceClass.name}" }
