/*
 * Fragment helpers that fill the arguments Bundle, either by running a builder lambda on a fresh
 * Bundle or by storing key/value pairs through the put call that matches each value's runtime
 * type. Both return the same fragment, so they can be chained right after construction.
 */
package app.extensions

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.prefs.AppLogger

fun Fragment.withArgsBuilder(argsBuilder: Bundle.() -> Unit) =
        apply {
            // This replaces any existing arguments, whereas withArgs adds to them.
            arguments = Bundle().apply(argsBuilder)
        }

fun Fragment.withArgs(vararg data: Pair<String, Any?>): Fragment {
    // Reusing the existing Bundle lets repeated calls merge keys, and a repeated key keeps the
    // later value.
    arguments = arguments ?: Bundle()
    // Branch order matters: String is tested before CharSequence and Parcelable before
    // Serializable, so a String goes to putString rather than putCharSequence.
    data.forEach { (key, value) ->
        when (value) {
            // A null value is still stored under its key as a null Serializable.
            null -> arguments!!.putSerializable(key, null)
            is Boolean -> arguments!!.putBoolean(key, value)
            is BooleanArray -> arguments!!.putBooleanArray(key, value)
            is Bundle -> arguments!!.putBundle(key, value)
            is Byte -> arguments!!.putByte(key, value)
            is ByteArray -> arguments!!.putByteArray(key, value)
            is Char -> arguments!!.putChar(key, value)
            is CharArray -> arguments!!.putCharArray(key, value)
            is Double -> arguments!!.putDouble(key, value)
            is DoubleArray -> arguments!!.putDoubleArray(key, value)
            is Float -> arguments!!.putFloat(key, value)
            is FloatArray -> arguments!!.putFloatArray(key, value)
            is Int -> arguments!!.putInt(key, value)
            is IntArray -> arguments!!.putIntArray(key, value)
            is Long -> arguments!!.putLong(key, value)
            is LongArray -> arguments!!.putLongArray(key, value)
            is Short -> arguments!!.putShort(key, value)
            is ShortArray -> arguments!!.putShortArray(key, value)
            is IBinder -> arguments!!.putBinder(key, value)
            is String -> arguments!!.putString(key, value)
            is CharSequence -> arguments!!.putCharSequence(key, value)
            is Parcelable -> arguments!!.putParcelable(key, value)
            is java.io.Serializable -> arguments!!.putSerializable(key, value)
            else -> {
                // A value of an unsupported type is logged and skipped without throwing, so the
                // remaining pairs are still stored.
                AppLogger.logWarning(
                        "Fragment.withArgs",
                        "Could not add $key to ${this::class.simpleName}, because value has unknown type: ${value::class.simpleName}"
                )
            }
        }
    }
    return this
}
