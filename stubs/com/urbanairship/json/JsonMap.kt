// Stand-in for Airship's JsonMap (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.json

import org.json.JSONObject

class JsonMap(private val json: JSONObject) {
    constructor(map: Map<String, Any?>) : this(JSONObject(map))

    fun get(key: String): JsonValue? = if (json.has(key)) JsonValue(json.opt(key)) else null
}
