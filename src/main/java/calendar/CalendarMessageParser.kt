/*
 * Reads the "message" field from plugin JSON. If the text does not parse or lacks a string
 * message, it returns the raw input.
 */
package calendar

import app.prefs.AppLogger
import org.json.JSONException
import org.json.JSONObject

class CalendarMessageParser {
    fun extractMessage(jsonInput: String): String {
        return try {
            JSONObject(jsonInput).getString("message")
        } catch (e: JSONException) {
            AppLogger.logError("CalendarMessageParser", "invalid json from plugin: $jsonInput")
            jsonInput
        }
    }
}
