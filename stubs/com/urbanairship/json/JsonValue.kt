// Stand-in for Airship's JsonValue (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.json

import org.json.JSONObject

class JsonValue(private val value: Any?) {
    /** The string, or null when the value is not a string. */
    fun getString(): String? = value as? String

    fun optMap(): JsonMap = (value as? JSONObject)?.let { JsonMap(it) } ?: JsonMap(JSONObject())
}
