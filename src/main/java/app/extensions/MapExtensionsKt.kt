/*
 * Converts a string map into a JsonObject, wrapping each value as a JSON string primitive.
 */
package app.extensions

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Map<String, String>.toJsonObject(): JsonObject {
    return JsonObject(this.mapValues { (_, value) -> JsonPrimitive(value) })
}
