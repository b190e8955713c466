/*
 * Wraps Bundle.putSerializable as an extension for storing Serializable values under a key.
 */
package app.extensions

import android.os.Bundle

fun Bundle.putSerializableValue(key: String, value: java.io.Serializable) {
    putSerializable(key, value)
}
