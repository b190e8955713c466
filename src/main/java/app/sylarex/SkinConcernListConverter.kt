/*
 * Converts a skin concern list to and from JSON text so Room can keep the whole list in one
 * column, using the default Json settings.
 */
package app.sylarex

import androidx.room.TypeConverter
import com.talsarex.skin_care.data.database.SkinConcernDto
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SkinConcernListConverter {

    @TypeConverter
    fun encode(value: List<SkinConcernDto>): String {
        return Json.encodeToString<List<SkinConcernDto>>(value)
    }

    @TypeConverter
    fun decode(value: String): List<SkinConcernDto> {
        // Malformed or non-matching stored text makes decoding throw instead of returning an empty
        // list.
        return Json.decodeFromString<List<SkinConcernDto>>(value)
    }
}
